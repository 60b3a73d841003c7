// Stand-in for a type of the Google ads SDK, an ad service that is not rebuilt: the annotation on
// the native ad mapper.
package com.google.android.gms.internal;

public @interface iz {
}
