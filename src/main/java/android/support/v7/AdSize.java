/*
 * Immutable pair of width and height, compared and hashed by both fields and printed with width
 * first.
 */
package android.support.v7;

// The size of an ad; no value is checked, so -1 and -2 pass as given.
public final class AdSize {

    private final int height;
    private final int width;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Height; ea crosses it over to its b().
    public int a() {
        return height;
    }

    // Width; ea crosses it over to its a().
    public int b() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdSize)) {
            return false;
        }
        AdSize other = (AdSize) o;
        // instanceof is false for null, so equals(null) returns false without reaching the cast.
        return height == other.height && width == other.width;
    }

    @Override
    public int hashCode() {
        // Passes the same two fields that equals compares to es, width before height, matching the
        // order the constructor takes them.
        return new es().a(width).a(height).a();
    }

    // For example 320x50.
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
