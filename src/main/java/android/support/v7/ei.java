package android.support.v7;

/**
 * A listener interface to be used with the native adapter.
 */
public interface ei {

    /**
     * Every callback passes the native adapter first. The ej overload carries the mapper and the
     * int overload an error value.
     */
    void a(eh nativeAdapter);

    // Delivers the mapper of the loaded native ad.
    void a(eh nativeAdapter, ej mAdMapper);

    void a(eh nativeAdapter, int error);

    void b(eh nativeAdapter);

    void c(eh nativeAdapter);

    void d(eh nativeAdapter);
}
