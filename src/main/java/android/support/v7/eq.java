/*
 * Declares a rewarded video adapter: initialize takes the reward listener and parameters, loadAd
 * requests an ad, showVideo shows it, and isInitialized reports setup.
 */
package android.support.v7;

import android.content.Context;
import android.os.Bundle;

/**
 * An adapter for rewarded video ads.
 */
public interface eq extends ec {

    void initialize(Context context, eb adListener,
                    String adParameters,
                    er rewardedVideoListener, Bundle serverParameters,
                    Bundle customExtras);

    void loadAd(eb adListener, Bundle serverParameters,
                Bundle customExtras);

    void showVideo();

    boolean isInitialized();
}
