/*
 * Parses the gallery's "targets" JSON into Photo values, either one object or a whole array,
 * keeping each photo's image link and its optional outside link. The list keeps the array's order,
 * which the grid, its tap handling and the slideshow pager all index by position.
 */
package android.support.v7;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A photo with an optional external link.
public class Photo implements Serializable {

    // photo link
    public String link;
    // external link, null if absent
    public String externLink;

    public static Photo parse(JSONObject obj) throws JSONException {
        Photo photo = new Photo();
        // photo_link is required. One photo without it fails the whole list and its category.
        photo.link = obj.getString("photo_link");
        // A missing extern_link stays null, and the grid relies on null to open the slideshow.
        photo.externLink = obj.optString("extern_link", null);
        return photo;
    }

    public static ArrayList<Photo> parse(JSONArray array) throws JSONException {
        ArrayList<Photo> photos = new ArrayList<Photo>();
        // A null array gives an empty list, never null, so callers can call size() without a
        // check.
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject obj = array.getJSONObject(i);
                photos.add(parse(obj));
            }
        }
        return photos;
    }
    
}
