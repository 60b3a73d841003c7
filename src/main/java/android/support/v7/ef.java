package android.support.v7;

import android.content.Context;
import android.os.Bundle;

/**
 * Adapter that requests and shows interstitial ads.
 */
public interface ef extends ec {

	/**
	 * Requests an interstitial ad.
	 */
	public void requestInterstitialAd(Context context,
			eg interstitialListener,
			Bundle mediationExtras, eb mediationAdListener,
			Bundle customExtras);

	/**
	 * Shows the loaded interstitial.
	 */
	public void showInterstitial();
}
