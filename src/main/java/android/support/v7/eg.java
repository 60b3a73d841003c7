package android.support.v7;

/**
 * Listener to be used with the interstitial adapter.
 */
public interface eg {

    /**
     * Every callback passes the interstitial adapter first. a(ef, int) alone carries an error
     * value.
     */
    void a(ef interstitialAdapter);

    void a(ef interstitialAdapter,
            int error);

    void b(ef interstitialAdapter);

    void c(ef interstitialAdapter);

    void d(ef interstitialAdapter);

    void e(ef interstitialAdapter);
}
