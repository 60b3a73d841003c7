package android.support.v7;

/**
 * Builds a hash code by combining values with a multiplier of 31.
 */
public class es {

	static int a = 31;
	private int b = 1;

	public int a() {
		return this.b;
	}

	public es a(Object object) {
		// Starting from 1, a(x) gives 31 + x.hashCode() and null adds 0. a is static and not
		// final, so changing it affects every builder.
		this.b = b * a + (object == null ? 0 : object.hashCode());

		return this;
	}

	public es a(boolean boolValue) {
		this.b = b * a + (boolValue ? 1 : 0);

		return this;
	}
}
