package android.support.v7;

/**
 * A listener interface to be used with the rewarded video adapter.
 */
public interface er {

    void a(
            eq mediationRewardedAdapter);

    /**
     * Only this callback carries a reward item; a(eq, int) carries an error code. Every callback
     * passes the adapter first.
     */
    void a(
            eq mediationRewardedAdapter,
            eo rewardItem);

    void a(
            eq mediationRewardedAdapter, int errorCode);

    void b(
            eq mediationRewardedAdapter);

    void c(
            eq mediationRewardedAdapter);

    void d(
            eq mediationRewardedAdapter);

    void e(
            eq mediationRewardedAdapter);

    void f(
            eq mediationRewardedAdapter);
}
