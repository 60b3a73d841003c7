package android.support.v7;

/**
 * An ad request, as handed to the adapters.
 */
public interface eb {
}
