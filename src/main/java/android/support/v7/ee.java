package android.support.v7;

/**
 * A listener interface for banner adapter callbacks.
 */
public interface ee {

    /**
     * Every callback passes the banner adapter first. a(ed, int) alone carries an error value.
     */
    void a(ed bannerAdapter);

    void a(ed bannerAdapter, int error);

    void b(ed bannerAdapter);

    void c(ed bannerAdapter);

    void d(ed bannerAdapter);

    void e(ed bannerAdapter);
}
