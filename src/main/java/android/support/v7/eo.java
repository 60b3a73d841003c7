package android.support.v7;

/**
 * A reward with a type and an amount.
 */
public interface eo {

	public String a();

	/**
	 * The value is an int, so fractional amounts cannot be held.
	 */
	public int b();
}
