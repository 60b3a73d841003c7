// Stand-in for a type of the Google ads SDK, an ad service that is not rebuilt: the video
// controller that a native ad mapper holds.
package com.google.android.gms.ads;

public class g {
}
