/*
 * Holds a native ad's headline, image list, body, logo, call to action and advertiser in plain
 * fields, each set and read through final accessors.
 */
package android.support.v7;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/**
 * Native ad mapper with text and image assets.
 */
public abstract class el extends ej {

	/**
	 * Every field stays null until its setter runs.
	 */
	private String d;
	private List<NativeAd.Image> e;
	private String f;
	private NativeAd.Image g;
	private String h;
	private String i;

	/**
	 * A bare null argument here matches the String and List overloads too, so it does not compile.
	 */
	public final void a(NativeAd.Image logo) {
		this.g = logo;
	}

	public final void a(String headline) {
		this.d = headline;
	}

	public final void a(List<NativeAd.Image> images) {
		this.e = images;
	}

	public final void b(String body) {
		this.f = body;
	}

	public final void c(String callToAction) {
		this.h = callToAction;
	}

	public final void d(String advertiser) {
		this.i = advertiser;
	}

	public final String e() {
		return this.d;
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

	public final String j() {
		return this.i;
	}
}
