/*
 * Robolectric unit tests that pin down behaviour the gallery relies on. They cover how the API
 * handlers dispatch JSON values, how categories and photos parse from JSON, attribute reading
 * through a TypedArray and a parser, and checks on the classes es, ea and ec. Only the handler
 * test uses the shared got list.
 */
package android.support.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** The rules that the gallery's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Collects what the handlers receive, in call order, so the handler test can check each call
     * by its index.
     */
    private final List<Object> got = new ArrayList<Object>();

    @Test
    public void handlersPassTheirTypeNullAsNullAndOthersAsJsonException() {
        GalleryApi.ArrayHandler arrays = new GalleryApi.ArrayHandler() {
            @Override
            public void a(JSONArray array) {
                got.add(array);
            }

            @Override
            public void a(Throwable t) {
                got.add(t);
            }
        };
        GalleryApi.ObjectHandler objects = new GalleryApi.ObjectHandler() {
            @Override
            public void a(JSONObject obj) {
                got.add(obj);
            }

            @Override
            public void a(Throwable t) {
                got.add(t);
            }
        };
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        // The casts to Object make these calls pick the Object overload of a rather than the typed
        // one. Each handler is given its own type, JSONObject.NULL and the other JSON type.
        arrays.a((Object) array);
        arrays.a(JSONObject.NULL);
        arrays.a((Object) object);
        objects.a((Object) object);
        objects.a(JSONObject.NULL);
        objects.a((Object) array);
        // Expected in call order: the same array, null for JSONObject.NULL and a JSONException for
        // the object. The object handler then gives the same three.
        assertSame(array, got.get(0));
        assertNull(got.get(1));
        assertTrue(got.get(2) instanceof JSONException);
        assertSame(object, got.get(3));
        assertNull(got.get(4));
        assertTrue(got.get(5) instanceof JSONException);
    }

    @Test
    public void categoriesAndPhotosParse() throws Exception {
        // One subcategory that has neither sub_cat nor targets, and two targets, the second
        // without extern_link.
        Category category = Category.parse(new JSONObject("{\"_id\":\"1\",\"title\":\"T\",\"sub_cat\":[{\"_id\":\"2\",\"title\":\"S\"}],"
            + "\"targets\":[{\"photo_link\":\"p\",\"extern_link\":\"x\"},{\"photo_link\":\"q\"}]}"));
        assertEquals("T", category.toString());
        // Straight after parsing, baseUrl is expected empty and loaded false.
        assertEquals("", category.baseUrl);
        assertFalse(category.loaded);
        assertEquals("S", category.subcategories.get(0).title);
        assertTrue(category.subcategories.get(0).subcategories.isEmpty());
        assertTrue(category.subcategories.get(0).photos.isEmpty());
        assertEquals("q", category.photos.get(1).link);
        assertEquals("x", category.photos.get(0).externLink);
        assertNull(category.photos.get(1).externLink);
        // A null array is expected to give an empty list, not null.
        assertTrue(Category.parse((JSONArray) null).isEmpty());
        // A category without a title, and a photo entry without photo_link, are both expected to
        // throw JSONException.
        assertThrows(JSONException.class, () -> Category.parse(new JSONObject("{\"_id\":\"1\"}")));
        assertThrows(JSONException.class, () -> Photo.parse(new JSONArray("[{\"extern_link\":\"x\"}]")));
    }

    @Test
    public void attributesAreReadOnlyWhenTheParserHoldsThem() {
        AttributeSet set = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.enabled, "false")
            .addAttribute(android.R.attr.textColor, "#ff0000")
            .addAttribute(android.R.attr.max, "7")
            .addAttribute(android.R.attr.alpha, "0.5")
            .build();
        // Robolectric's built attribute set also implements XmlPullParser, which is why this cast
        // works.
        XmlPullParser parser = (XmlPullParser) set;
        // Index i of the TypedArray matches the i-th id here, and that index is what the calls
        // below pass.
        TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(set, new int[] {
            android.R.attr.enabled, android.R.attr.textColor, android.R.attr.max, android.R.attr.alpha});
        assertFalse(e.a(array, parser, "enabled", 0, true));
        assertEquals(0xffff0000, e.b(array, parser, "textColor", 1, 0));
        assertEquals(7, e.a(array, parser, "max", 2, 0));
        assertEquals(0.5f, e.a(array, parser, "alpha", 3, 1f), 0f);
        // These names are absent from the set, so the defaults passed last are expected back, even
        // at indexes the array does fill.
        assertTrue(e.a(array, parser, "visible", 0, true));
        assertEquals(9, e.b(array, parser, "color", 1, 9));
        assertEquals(9, e.a(array, parser, "min", 2, 9));
        assertEquals(2f, e.a(array, parser, "scaleX", 3, 2f), 0f);
    }

    @Test
    public void hashBuilderMultipliesBy31() {
        // The expected value works out to 36 * 31 + 1 = 1117; the next line expects 31 * 31 = 961.
        assertEquals((31 + 5) * 31 + 1, new es().a(5).a(true).a());
        assertEquals(31 * 31, new es().a((Object) null).a(false).a());
    }

    @Test
    public void adSizesCrossWidthAndHeightAndCompareByValue() {
        assertEquals(320, ea.b.a());
        assertEquals(50, ea.b.b());
        assertEquals(-1, ea.a.a());
        assertEquals(ea.b, new ea(new AdSize(320, 50)));
        assertEquals(ea.b.hashCode(), new ea(new AdSize(320, 50)).hashCode());
        // The 50x320 case checks that width and height are not interchangeable for equality.
        assertNotEquals(ea.b, new ea(new AdSize(50, 320)));
        assertEquals("320x50", ea.b.toString());
    }

    @Test
    public void capabilitiesBundle() {
        // With nothing set, 0 is expected rather than the fallback -1, so the key must be present
        // anyway.
        assertEquals(3, new ec.a().a(3).a().getInt("capabilities"));
        assertEquals(0, new ec.a().a().getInt("capabilities", -1));
    }
}
