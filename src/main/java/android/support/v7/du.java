package android.support.v7;

import java.util.LinkedHashMap;

// Cache of loaded categories, keyed by category id.
public class du {
    
    private static du b = null;
    
    public LinkedHashMap<String, dx> a = new LinkedHashMap<String, dx>();
    
    /**
     * Lazy single instance without locking; call from one thread only.
     */
    public static du a() {
        if (b == null) {
            b = new du();
        }
        return b;
    }

}
