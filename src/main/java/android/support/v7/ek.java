package android.support.v7;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/**
 * Native ad mapper with text, image, rating and video controller assets.
 */
public abstract class ek extends ej {

	/**
	 * Each field pairs with one setter and one getter, for example d with a(String) and e().
	 * Setters are final and cannot be overridden.
	 */
	private String d;
	private List<NativeAd.Image> e;
	private String f;
	private NativeAd.Image g;
	private String h;
	/**
	 * 0.0 until a(double) is called.
	 */
	private double i;
	private String j;
	private String k;
	private com.google.android.gms.ads.VideoController l;

	public final void a(double starRating) {
		this.i = starRating;
	}

	/**
	 * A bare null argument to a() does not compile, because it matches the overloads for Image,
	 * VideoController, String and List alike.
	 */
	public final void a(NativeAd.Image icon) {
		this.g = icon;
	}

	public final void a(com.google.android.gms.ads.VideoController videoController) {
		this.l = videoController;
	}

	public final void a(String headline) {
		this.d = headline;
	}

	/**
	 * The list is stored as passed, so later changes to it show through f().
	 */
	public final void a(List<NativeAd.Image> images) {
		this.e = images;
	}

	public final void b(String body) {
		this.f = body;
	}

	public final void c(String callToAction) {
		this.h = callToAction;
	}

	public final void d(String store) {
		this.j = store;
	}

	public final String e() {
		return this.d;
	}

	public final void e(String price) {
		this.k = price;
	}

	public final List<NativeAd.Image> f() {
		return this.e;
	}

	public final String g() {
		return this.f;
	}

	public final NativeAd.Image h() {
		return this.g;
	}

	public final String i() {
		return this.h;
	}

	public final double j() {
		return this.i;
	}

	public final String k() {
		return this.j;
	}

	public final String l() {
		return this.k;
	}

	public final com.google.android.gms.ads.VideoController m() {
		return this.l;
	}
}
