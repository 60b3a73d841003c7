package android.support.v7;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A photo with an optional external link.
public class dy implements Serializable {

    // photo link
    public String a;
    // external link, null if absent
    public String b;

    public static dy a(JSONObject obj) throws JSONException {
        dy photo = new dy();
        // photo_link is required. One photo without it fails the whole list and its category.
        photo.a = obj.getString("photo_link");
        // A missing extern_link stays null, and dv relies on null to open the slideshow.
        photo.b = obj.optString("extern_link", null);
        return photo;
    }

    public static ArrayList<dy> a(JSONArray array) throws JSONException {
        ArrayList<dy> photos = new ArrayList<dy>();
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject obj = array.getJSONObject(i);
                photos.add(a(obj));
            }
        }
        return photos;
    }
    
}
