// Stand-in for a type of the Google ads SDK, an ad service that is not rebuilt: the options of a
// native ad request.
package com.google.android.gms.ads.formats;

public class b {
}
