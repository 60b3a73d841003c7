package android.support.v7;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Adapter that requests banner ads and provides the banner view.
 */
public interface ed extends ec {

	/**
	 * Requests a banner ad.
	 */
	public void requestBannerAd(Context context,
			ee bannerListenerImpl, Bundle serverParameters,
			android.support.v7.AdSize adSize,
			eb mediationAdListener,
			Bundle mediationExtras);

	/**
	 * Returns the banner view.
	 */
	public View getBannerView();
}
