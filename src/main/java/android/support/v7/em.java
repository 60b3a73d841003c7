package android.support.v7;

/**
 * Native ad variant passed to native ad requests.
 */
public interface em extends eb {

	/**
	 * This type is passed to eh.requestNativeAd as its ad-info argument.
	 */
	public com.google.android.gms.ads.formats.NativeAdOptions h();

	public boolean i();

	public boolean j();
}
