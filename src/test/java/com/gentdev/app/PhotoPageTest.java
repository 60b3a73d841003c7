/*
 * Robolectric tests of the photo page. openPhoto serves a one-category gallery whose two targets
 * point at the same photo path, walks MainActivity to the first photo and builds
 * GallerySlideActivity from the intent it started. The tests then drive the page's options menu,
 * long-press dialog, folder chooser fragment, crop results and pinch gestures, and check the
 * intents, files, toasts and wallpaper that follow. The served JPEG is a 40 by 30 image made with
 * ImageIO, so the loaded bitmap's width of 40 identifies it.
 */
package com.gentdev.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gentdev.bedgirl.ht.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPageTest {

    private TestServer server;
    private GallerySlideActivity slides;
    private ImageView image;

    @After
    public void stop() {
        if (server != null) {
            server.close();
        }
    }

    private void openPhoto() throws Exception {
        openPhoto("/photos/a.jpg");
        // Only this form waits; the overload below doesn't, so a photo that never loads can be
        // opened without pump timing out after 20 seconds.
        TestServer.pump(() -> image.getDrawable() != null);
    }

    private void openPhoto(String photo) throws Exception {
        // The photo links must use base_url so they reach the test server, which listens on that
        // URL's port.
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        server = new TestServer(Map.of(
            "/categories", TestServer.bytes("[{\"_id\":\"c1\",\"title\":\"Cats\"}]"),
            "/category", TestServer.bytes("{\"_id\":\"c1\",\"title\":\"Cats\",\"targets\":["
                + "{\"photo_link\":\"" + base + photo + "\"},{\"photo_link\":\"" + base + photo + "\"}]}"),
            "/photos/a.jpg", jpeg.toByteArray()));
        MainActivity main = TestServer.startApp();
        // Clicking position 0 opens the slideshow since neither target has an extern_link; the
        // intent is taken from the shadow and replayed.
        TestServer.openFirstCategory(main).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        slides = Robolectric.buildActivity(GallerySlideActivity.class, intent).setup().get();
        image = slides.findViewById(R.id.gallery_image_view);
    }

    private void option(int id) {
        // performIdentifierAction returns true only when the menu handled the id, so a missing or
        // unhandled item fails here.
        assertTrue(shadowOf(slides).getOptionsMenu().performIdentifierAction(id, 0));
    }

    /** Chooses download and returns the folder chooser's view. */
    private View chooser() {
        option(R.id.action_download);
        shadowOf(getMainLooper()).idle();
        // The chooser is expected to be the only fragment, so index 0 is it.
        return slides.getFragmentManager().getFragments().get(0).getView();
    }

    private Intent shared() {
        // Sharing is expected to go through a chooser that wraps the real intent in EXTRA_INTENT.
        Intent chooser = shadowOf(slides).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Builds a two-pointer event with the fingers at x = 160 minus and plus spread, both at y = 0.
     * The focus therefore stays at (160, 0) and the span is 2 * spread.
     */
    private static MotionEvent fingers(int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 160 - spread;
        at[1].x = 160 + spread;
        return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void showsThePhotoAndZoomsOnPinch() throws Exception {
        openPhoto();
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // values[0] is the x scale of the image matrix the fitted scale type produced.
        float fitted = values[0];
        // The second finger comes down at a span of 200 px. The first move, to 300 px, is expected
        // to start the gesture at factor 1, and the second, to 600 px, gives 600 / 300 = 2, hence
        // twice the fitted scale.
        image.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        image.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 150));
        image.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 300));
        image.getImageMatrix().getValues(values);
        assertEquals(2 * fitted, values[0], 0.01f);
    }

    @Test
    public void shareSendsTheSavedPhoto() throws Exception {
        openPhoto();
        option(R.id.action_share);
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file is expected to be named after the photo link's last segment.
        assertEquals("a.jpg", uri.getLastPathSegment());
        assertTrue(new File(uri.getPath()).isFile());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void wallpaperIsCroppedToTheScreenAndSet() throws Exception {
        openPhoto();
        option(R.id.action_set_wallpaper);
        ShadowActivity.IntentForResult crop = shadowOf(slides).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        DisplayMetrics screen = slides.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, crop.intent.getIntExtra("outputX", 0));
        assertEquals(screen.heightPixels, crop.intent.getIntExtra("outputY", 0));
        Bitmap cropped = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        // The crop result is fed back by hand with a bitmap in the data extra; its width of 8
        // should then show up on the wallpaper.
        shadowOf(slides).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertEquals("Wallpaper changed!", ShadowToast.getTextOfLatestToast());
        assertEquals(8, shadowOf(WallpaperManager.getInstance(slides)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void cropWithoutCropAppSaysSo() throws Exception {
        openPhoto();
        // checkActivities(true) makes starting an activity nothing resolves throw, as on a device
        // without a crop app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        option(R.id.action_set_wallpaper);
        assertEquals("This device doesn't support the crop action!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesIntoTheChosenFolderOrCancels() throws Exception {
        openPhoto();
        View chooser = chooser();
        // The chooser's preset folder is read from its text view, and the photo is expected there
        // after confirming.
        String folder = ((TextView) chooser.findViewById(net.rdrei.android.dirchooser.R.id.txtvSelectedFolder)).getText().toString();
        chooser.findViewById(net.rdrei.android.dirchooser.R.id.btnConfirm).performClick();
        assertTrue(new File(folder, "a.jpg").isFile());
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
        // Idling lets the fragment removal run before the count.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, slides.getFragmentManager().getFragments().size());

        // A second chooser, this time cancelled, must also be removed.
        chooser().findViewById(net.rdrei.android.dirchooser.R.id.btnCancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, slides.getFragmentManager().getFragments().size());
    }

    @Test
    public void downloadOfAPhotoThatDidNotLoadSaysNotSaved() throws Exception {
        // The server has no such path and answers 404, so no drawable arrives and nothing can be
        // saved.
        openPhoto("/photos/missing.jpg");
        chooser().findViewById(net.rdrei.android.dirchooser.R.id.btnConfirm).performClick();
        assertEquals("Image not saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cropReplacesThePhotoForTheNextShare() throws Exception {
        openPhoto();
        option(R.id.action_share);
        File saved = new File(((Uri) shared().getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // Deleting the shared file shows whether the next share writes it again from the cropped
        // bitmap.
        assertTrue(saved.delete());
        option(R.id.action_crop);
        ShadowActivity.IntentForResult crop = shadowOf(slides).getNextStartedActivityForResult();
        // Masked to the low 16 bits, the part that carries the request code the activity chose.
        assertEquals(1, crop.requestCode & 0xffff);
        Bitmap cropped = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        shadowOf(slides).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // The view is expected to show the very bitmap from the result.
        assertSame(cropped, ((BitmapDrawable) image.getDrawable()).getBitmap());
        option(R.id.action_share);
        assertTrue(saved.isFile());
    }

    @Test
    public void longPressMenuReachesTheSameActions() throws Exception {
        openPhoto();
        image.performLongClick();
        // Item 0 of the long-press dialog is expected to be share.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(Intent.ACTION_SEND, shared().getAction());
    }
}
