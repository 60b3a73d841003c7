package android.support.v7;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A category with its subcategories and photos.
public class dx implements Serializable {
    
    // id
    public String a;
    // title
    public String b;
    // base url
    public String c;
    
    // subcategories
    public ArrayList<dx> d;

    // photos
    public ArrayList<dy> e;
    // whether the full category has been loaded
    public boolean f = false;

    /**
     * _id and title are required, and getString throws JSONException without them. base_url falls
     * back to an empty string. A missing sub_cat or targets gives an empty list. f stays false.
     */
    public static dx a(JSONObject json) throws JSONException {
        dx category = new dx();
        category.a = json.getString("_id");
        category.b = json.getString("title");
        category.c = json.optString("base_url");
        // Recurses into nested categories, so each level is parsed by this same method.
        category.d = a(json.optJSONArray("sub_cat"));
        category.e = dy.a(json.optJSONArray("targets"));
        return category;
    }
    
    public static ArrayList<dx> a(JSONArray array) throws JSONException {
        ArrayList<dx> categories = new ArrayList<dx>();
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                // A non-object element throws and aborts the whole list.
                JSONObject obj = array.getJSONObject(i);
                categories.add(a(obj));
            }
        }
        return categories;
    }
    
    @Override
    public String toString() {
        return b;
    }
}
