package android.support.v7;

@Deprecated
public final class ea {
  /**
   * Width -1 and height -2 are passed unchanged to the wrapped size.
   */
  public static final ea a = new ea(-1, -2, "mb");

  /**
   * An ad size corresponding to a 320x50 ad.
   */
  public static final ea b = new ea(320, 50, "mb");

  /**
   * An ad size corresponding to a 300x250 ad.
   */
  public static final ea c = new ea(300, 250, "as");

  /**
   * An ad size corresponding to a 468x60 ad.
   */
  public static final ea d = new ea(468, 60, "as");

  /**
   * An ad size corresponding to a 728x90 ad.
   */
  public static final ea e = new ea(728, 90, "as");

  /**
   * An ad size corresponding to a 160x600 ad.
   */
  public static final ea f = new ea(160, 600, "as");

  private final android.support.v7.AdSize g;

  /**
   * The string argument is ignored; only width and height reach the wrapped size.
   */
  private ea(int width, int height, @SuppressWarnings("unused") String dummy) {
    this(new android.support.v7.AdSize(width, height));
  }

  /**
   * Wraps the given ad size.
   */
  public ea(android.support.v7.AdSize wrappedSize) {
    this.g = wrappedSize;
  }

  /**
   * a() delegates to g.b() and b() to g.a(), so the names are crossed with those of the wrapped
   * object.
   */
  public int a() {
    return g.b();
  }

  public int b() {
    return g.a();
  }

  /**
   * Equality and hashCode both delegate to g, so wrappers of equal sizes are equal and hash alike.
   */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ea)) {
      return false;
    }

    ea other = (ea)o;
    return g.equals(other.g);
  }

  @Override
  public int hashCode() {
    return g.hashCode();
  }

  @Override
  public String toString() {
    return g.toString();
  }
}
