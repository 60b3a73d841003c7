/*
 * Each typed getter first checks whether the named attribute appears in the Android resource
 * namespace. Only then does it read the TypedArray at the given index; otherwise it returns the
 * caller's default without reading the array.
 */
package android.support.v7;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

// Reads typed attributes only when the parser has the attribute set.
class e {

    public static boolean a(XmlPullParser parser, String name) {
        String nameResource = "http://schemas.android.com/apk/res/android";
        // getAttributeValue yields null for an absent attribute, so an attribute with the same
        // name in another namespace counts as absent.
        return parser.getAttributeValue(nameResource, name) != null;
    }

    public static float a(TypedArray array, XmlPullParser parser,
            String attributeName, int index, float defaultValue) {
        if (e.a(parser, attributeName)) {
            return array.getFloat(index, defaultValue);
        }
        return defaultValue;
    }

    public static boolean a(TypedArray array, XmlPullParser parser,
            String attributeName, int index, boolean defaultValue) {
        if (e.a(parser, attributeName)) {
            return array.getBoolean(index, defaultValue);
        }
        return defaultValue;
    }

    public static int a(TypedArray array, XmlPullParser parser,
            String attributeName, int index, int defaultValue) {
        if (e.a(parser, attributeName)) {
            return array.getInt(index, defaultValue);
        }
        return defaultValue;
    }

    public static int b(TypedArray array, XmlPullParser parser,
            String attributeName, int index, int defaultValue) {
        if (e.a(parser, attributeName)) {
            // Reads a color as a packed ARGB int, unlike the plain integer read above.
            return array.getColor(index, defaultValue);
        }
        return defaultValue;
    }
}
