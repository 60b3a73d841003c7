/*
 * Robolectric tests of the main screen against a local TestServer. start() serves a fixed
 * two-category list and one category with three photos, then starts MainActivity and waits for the
 * list. The tests click through the list and grid, then check the request bodies the server
 * recorded, in arrival order, and the intents the activity started. @After closes the server so
 * the next test can bind the same port.
 */
package com.gentdev.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.gentdev.bedgirl.ht.R;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TestServer server;
    private MainActivity activity;

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    private void start() throws Exception {
        // Answers go by path only, so /category returns Cats whatever cat_id is posted; the tests
        // check cat_id from the recorded body instead.
        server = new TestServer(Map.of(
            "/categories", TestServer.bytes("[{\"_id\":\"c1\",\"title\":\"Cats\"},{\"_id\":\"c2\",\"title\":\"Dogs\"}]"),
            "/category", TestServer.bytes("{\"_id\":\"c1\",\"title\":\"Cats\",\"targets\":["
                + "{\"photo_link\":\"http://localhost/photos/a.jpg\"},"
                + "{\"photo_link\":\"http://localhost/photos/b.jpg\",\"extern_link\":\"https://example.com/b\"},"
                + "{\"photo_link\":\"http://localhost/photos/c.jpg\"}]}")));
        activity = TestServer.startApp();
    }

    @Test
    public void listsTheCategoriesOfTheApp() throws Exception {
        start();
        ListView list = TestServer.categories(activity);
        assertEquals(2, list.getCount());
        assertEquals("Cats", list.getItemAtPosition(0).toString());
        assertEquals("Dogs", list.getItemAtPosition(1).toString());
        // Index 0 is the first request, the category list's, whose JSON body is expected to carry
        // the app's app_id string.
        assertEquals(activity.getString(R.string.app_id), new JSONObject(server.posted.get(0)).getString("app_id"));
    }

    @Test
    public void failedRequestShowsToast() throws Exception {
        // No TestServer is started here, so server stays null and the app's request is expected to
        // fail and raise a toast.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.pump(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
    }

    @Test
    public void categoryGridIsFetchedOnce() throws Exception {
        start();
        GridView grid = TestServer.openFirstCategory(activity);
        assertEquals(3, grid.getAdapter().getCount());
        // Index 1 is the second request, the one that fetched the category.
        assertEquals("c1", new JSONObject(server.posted.get(1)).getString("cat_id"));

        // Chosen again, the cached category fills a new grid at once, with no request.
        TestServer.categories(activity).performItemClick(null, 0, 0);
        // Idled, not pumped, since no network answer is awaited here.
        shadowOf(getMainLooper()).idle();
        GridView again = activity.findViewById(R.id.gridview);
        assertNotSame(grid, again);
        assertEquals(3, again.getAdapter().getCount());
        // Still only two bodies: the list's and the first category's.
        assertEquals(2, server.posted.size());
    }

    @Test
    public void photoWithExternLinkOpensIt() throws Exception {
        start();
        // Position 1 is b.jpg, the only photo with an extern_link.
        TestServer.openFirstCategory(activity).performItemClick(null, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/b", intent.getDataString());
    }

    @Test
    public void photoWithoutLinkOpensSlideshowAtIt() throws Exception {
        start();
        // Position 2 is c.jpg, which has no extern_link. The started intent is replayed into
        // GallerySlideActivity to check that it opens on that page of all three.
        TestServer.openFirstCategory(activity).performItemClick(null, 2, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        GallerySlideActivity slides = Robolectric.buildActivity(GallerySlideActivity.class, intent).setup().get();
        ViewPager pager = slides.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(slides.findViewById(R.id.gallery_image_view));
    }
}
