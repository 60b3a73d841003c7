package android.support.v7;

import android.os.Bundle;
import android.view.View;

/**
 * Base class of a native ad mapper: two override flags, an extras bundle
 * and view hooks that subclasses may override.
 */
@com.google.android.gms.internal.iz
public abstract class ej {

    /**
     * Both flags default to false and change only through the final setters.
     */
    protected boolean a;
    protected boolean b;
    /**
     * c() returns this same instance, not a copy, so callers' edits change the mapper's extras.
     */
    protected Bundle c = new Bundle();

    // Hook, empty by default.
    public void a(View view) {

    }

    public final void a(boolean enable) {
        this.a = enable;
    }

    public final boolean a() {
        return this.a;
    }

    // Hook, empty by default.
    public void b(View view) {
    }

    public final void b(boolean enable) {
        this.b = enable;
    }

    public final boolean b() {
        return this.b;
    }

    public final Bundle c() {
        return this.c;
    }

    // Hook, empty by default.
    public void c(View view) {
    }

	/**
	 * Empty hook; subclasses may override it, unlike the final accessors.
	 */
	public void d() {
	}
}
