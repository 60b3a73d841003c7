package android.support.v7;

/**
 * A listener interface for rewarded ad events.
 */
public interface ep {

    void a();

    /**
     * Only this overload carries a reward item. a(int) carries an error code.
     */
    void a(
            eo rewardItem);

    void a(int errorCode);

    void b();

    void c();

    void d();

    void e();
}
