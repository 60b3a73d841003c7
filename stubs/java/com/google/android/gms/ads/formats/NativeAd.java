// Stand-in for a type of the Google ads SDK, an ad service that is not rebuilt: a native ad and
// its image asset.
package com.google.android.gms.ads.formats;

public class NativeAd {

    public static class Image {
    }
}
