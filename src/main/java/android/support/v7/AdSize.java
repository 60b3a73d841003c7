package android.support.v7;

// The size of an ad; no value is checked, so -1 and -2 pass as given.
public final class AdSize {

    // height
    private final int a;
    // width
    private final int b;

    public AdSize(int width, int height) {
        this.b = width;
        this.a = height;
    }

    // Height; ea crosses it over to its b().
    public int a() {
        return a;
    }

    // Width; ea crosses it over to its a().
    public int b() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdSize)) {
            return false;
        }
        AdSize other = (AdSize) o;
        return a == other.a && b == other.b;
    }

    @Override
    public int hashCode() {
        return new es().a(b).a(a).a();
    }

    // For example 320x50.
    @Override
    public String toString() {
        return b + "x" + a;
    }
}
