/*
 * Holds one process-wide map from category id to Category. The category list response fills it,
 * full single-category loads overwrite entries, and it is read back when a category is opened or
 * paged through.
 */
package android.support.v7;

import java.util.LinkedHashMap;

// Cache of loaded categories, keyed by category id.
public class CategoryCache {
    
    private static CategoryCache instance = null;
    
    /**
     * The map is public and callers write to it directly. LinkedHashMap keeps first-insertion
     * order, so replacing an id keeps its place.
     */
    public LinkedHashMap<String, Category> categories = new LinkedHashMap<String, Category>();
    
    /**
     * Lazy single instance without locking; call from one thread only.
     */
    public static CategoryCache getInstance() {
        if (instance == null) {
            instance = new CategoryCache();
        }
        return instance;
    }

}
