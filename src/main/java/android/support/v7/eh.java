package android.support.v7;

import android.content.Context;
import android.os.Bundle;

/**
 * Adapter that requests native ads.
 */
public interface eh extends ec {

	/**
	 * Requests a native ad.
	 */
	public void requestNativeAd(Context context, ei listener,
			Bundle networkExtras, em mAdInfo,
			Bundle mediationExtras);
}
