/*
 * Sends the gallery's two server calls, the category list and a single category, as JSON POST
 * bodies through one shared asynchronous client. post adapts the client's callbacks: a successful
 * array or object body goes to a(Object), where ArrayHandler or ObjectHandler checks the shape and
 * calls its typed a. Every failure goes to a(Throwable). Callers pass a MainActivity, which
 * supplies both the resource strings and the request context.
 */
package android.support.v7;

import android.content.Context;
import android.util.Log;

import com.gentdev.app.MainActivity;
import com.gentdev.bedgirl.ht.R;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and posts the gallery's JSON requests. Every result, including an exception thrown before
 * sending, reaches the handler passed in.
 */
public class GalleryApi {

    /**
     * One client instance serves every request, so the settings applied before each post are
     * shared by all callers.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    // Receives the errors of a request.
    public static interface ErrorHandler {
        /**
         * HTTP and transport failures, wrong-shaped responses and exceptions raised while building
         * a request all end here.
         */
        public void a(Throwable t);
    }

    // Receives the parsed JSON response of a request.
    public static abstract class ResponseHandler implements ErrorHandler {
        /**
         * Receives whatever post's success callbacks pass, a JSONArray or a JSONObject. Subclasses
         * decide which shape they accept.
         */
        public abstract void a(Object jsonResponse);
    }

    // Accepts only JSON array responses.
    public static abstract class ArrayHandler extends ResponseHandler {
        @Override
        public void a(Object jsonResponse) {
            // JSONObject.NULL is passed on as a null array, so implementations must accept null.
            // Any other non-array value becomes a JSONException.
            if (jsonResponse instanceof JSONArray) {
                a((JSONArray) jsonResponse);
            } else if (jsonResponse == JSONObject.NULL) {
                a((JSONArray) null);
            } else {
                // The exception is handed to a(Throwable), not thrown, so a wrong-shaped response
                // reaches the caller like any other failure.
                a(new JSONException("Expecting a JSON array: " + jsonResponse));
            }
        }
        
        public abstract void a(JSONArray array);
    }

    // Accepts only JSON object responses.
    public static abstract class ObjectHandler extends ResponseHandler {
        @Override
        public void a(Object jsonResponse) {
            // Same rule as the array variant: JSONObject.NULL arrives as null, and any other
            // non-object value becomes a JSONException.
            if (jsonResponse instanceof JSONObject) {
                a((JSONObject) jsonResponse);
            } else if (jsonResponse == JSONObject.NULL) {
                a((JSONObject) null);
            } else {
                // For example, an ObjectHandler given the body [] reports a JSONException with the
                // message "Expecting a JSON object: []".
                a(new JSONException("Expecting a JSON object: " + jsonResponse));
            }
        }
        
        public abstract void a(JSONObject obj);
    }

    // Posts the params as a JSON body to the url.
    private static void post(Context context, String url, JSONObject params,
            final ResponseHandler handler) throws UnsupportedEncodingException {
        // The body is the UTF-8 bytes of params.toString(). getBytes declares
        // UnsupportedEncodingException, which the public callers catch and hand to the handler.
        ByteArrayEntity entity = new ByteArrayEntity(params.toString().getBytes("UTF-8"));
        entity.setContentType(new BasicHeader("Content-Type", "application/json"));
        // With retries set to zero, a failed request reaches onFailure once. The 30000 timeout is
        // in milliseconds.
        client.setMaxRetriesAndTimeout(0, 30000);
        client.setTimeout(30000);
        // Logs the full URL and body, including app_id, at verbose level.
        Log.v("GalleryAPI", "Request URL: " + url + " PARAMS: " + params.toString());
        // post returns as soon as the request is queued. The callbacks below run later, so nothing
        // after this call sees the result.
        client.post(context, url, entity, "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int sc, Header[] h, JSONArray data) {
                // This resolves to handler.a(Object), so an ArrayHandler or ObjectHandler applies its
                // own type check here.
                handler.a(data);
                // The log line comes after the handler call, so a handler that throws skips it.
                Log.v("GalleryAPI", "Response: " + data);
            }

            @Override
            public void onSuccess(int sc, Header[] h, JSONObject data) {
                handler.a(data);
                Log.v("GalleryAPI", "Response: " + data);
            }

            @Override
            public void onFailure(int sc, Header[] h, Throwable t, JSONArray content) {
                // content may be null here, so it is only logged when present. Only the Throwable
                // is forwarded.
                if (content != null) {
                    Log.v("GalleryAPI", "Response Error: " + content.toString());
                }
                // The error body is not forwarded. Only the log shows what the server sent.
                handler.a(t);
            }

            @Override
            public void onFailure(int sc, Header[] h, Throwable t, JSONObject content) {
                if (content != null) {
                    Log.v("GalleryAPI", "Response Error: " + content.toString());
                }
                handler.a(t);
            }

            @Override
            public void onFailure(int sc, Header[] h, String content, Throwable t) {
                // This overload covers error bodies that are not JSON. String concatenation prints
                // a null content as "null".
                Log.v("GalleryAPI", "Response Error: " + content);
                handler.a(t);
            }
        });
    }

    // Requests the list of categories.
    public static void getCategories(MainActivity context, final ResponseHandler handler) {
        // URL is base_url plus "/categories". The body holds only app_id.
        String url = context.getString(R.string.base_url)+"/categories";
        JSONObject params = new JSONObject();
        try {
            // put and post both sit inside the try, so their checked exceptions and any runtime
            // failure go to the handler.
            params.put("app_id", context.getString(R.string.app_id));
            post(context, url, params, handler);
        } catch (Exception e) {
            // Failures while building or posting are reported through the handler, never thrown to
            // the caller.
            handler.a(e);
        }
    }
    
    // Requests a single category by its id.
    public static void getCategory(MainActivity context, String categoryId,
            final ResponseHandler handler) {
        String url = context.getString(R.string.base_url)+"/category";
        JSONObject params = new JSONObject();
        try {
            params.put("app_id", context.getString(R.string.app_id));
            // A null categoryId leaves cat_id out of the body, because JSONObject.put with a null
            // value removes the key.
            params.put("cat_id", categoryId);

            post(context, url, params, handler);
        } catch (Exception e) {
            handler.a(e);
        }
    }

}
