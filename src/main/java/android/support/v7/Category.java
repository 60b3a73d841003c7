/*
 * Turns the gallery's JSON category objects into a tree of Category nodes, each holding its own
 * subcategories and its Photo list. The object parser and the array parser call each other, so one
 * call on a top-level array parses every nested level. The result is Serializable so it can travel
 * in fragment arguments. A parsed node always starts unloaded, and only a caller that fetched the
 * full copy sets loaded.
 */
package android.support.v7;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A category with its subcategories and photos.
public class Category implements Serializable {
    
    // id
    public String id;
    // title
    public String title;
    // base url
    public String baseUrl;
    
    // subcategories
    public ArrayList<Category> subcategories;

    // photos
    public ArrayList<Photo> photos;
    // whether the full category has been loaded
    public boolean loaded = false;

    /**
     * _id and title are required, and getString throws JSONException without them. base_url falls
     * back to an empty string. A missing sub_cat or targets gives an empty list. loaded stays
     * false.
     */
    public static Category parse(JSONObject json) throws JSONException {
        Category category = new Category();
        category.id = json.getString("_id");
        category.title = json.getString("title");
        category.baseUrl = json.optString("base_url");
        // Recurses into nested categories, so each level is parsed by this same method.
        category.subcategories = parse(json.optJSONArray("sub_cat"));
        category.photos = Photo.parse(json.optJSONArray("targets"));
        return category;
    }
    
    public static ArrayList<Category> parse(JSONArray array) throws JSONException {
        ArrayList<Category> categories = new ArrayList<Category>();
        if (array != null) {
            // length() is read on each pass. An empty array gives an empty list, the same result
            // as a null array.
            for (int i = 0; i < array.length(); ++i) {
                // A non-object element throws and aborts the whole list.
                JSONObject obj = array.getJSONObject(i);
                categories.add(parse(obj));
            }
        }
        return categories;
    }
    
    @Override
    public String toString() {
        // ArrayAdapter renders each item through toString, so this is the text shown in the
        // category list.
        return title;
    }
}
