/*
 * Declares a single callback that receives an Android Context.
 */
package android.support.v7;

import android.content.Context;

public interface en {

    void a(Context context);

}
