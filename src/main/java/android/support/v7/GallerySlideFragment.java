/*
 * Displays one Photo full screen and offers share, wallpaper, download and crop from both the
 * options menu and a long-press context menu, which dispatch to the same four private methods.
 * Picasso loads the photo link into the pinch view, and the loaded bitmap is kept. Sharing,
 * wallpaper and crop first save that bitmap through ImageUtils and reuse the resulting Uri, while
 * download writes a JPEG to a folder the user picks. Crop and wallpaper go through an external
 * crop activity whose result returns to onActivityResult, told apart by request code 1 or 2.
 */
package android.support.v7;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gentdev.app.utils.ImageUtils;
import com.gentdev.app.utils.PinchImageView;
import com.gentdev.bedgirl.ht.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

// Shows a single photo with share, wallpaper, download and crop actions.
public class GallerySlideFragment extends Fragment {
    /**
     * The zoomable view the photo is loaded into. The load callback reads its drawable, and a crop
     * result replaces its image.
     */
    private PinchImageView d;
    /**
     * Stays null until the load callback below sets it. Share, save and crop all read it.
     */
    private Bitmap bitmap;
    private Photo photo;
    /**
     * Content Uri of the saved bitmap. While it is null, a() saves again. If ImageUtils.saveBitmap
     * returns null, the field stays null and every later action retries the save.
     */
    private Uri c;

    /**
     * As in GalleryFragment, the photo travels in the arguments as a Serializable, so the pager
     * can recreate the page from its saved state.
     */
    public static GallerySlideFragment newInstance(Photo photo) {
        GallerySlideFragment fragment = new GallerySlideFragment();
        Bundle args = new Bundle();
        args.putSerializable("photo", photo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so photo is set before onCreateView starts the load.
        photo = (Photo) getArguments().getSerializable("photo");
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.activity_gallery_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks one of the four items as handled. Any other id goes to the superclass, which
        // returns false unless overridden.
        boolean result = true;
        switch (item.getItemId()) {
        // c shares, d crops for wallpaper, b downloads and f crops in place. onContextItemSelected
        // uses the same mapping.
        case R.id.action_share:
            c();
            break;
        case R.id.action_set_wallpaper:
            d();
            break;
        case R.id.action_download:
            b();
            break;
        case R.id.action_crop:
            f();
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater
            .inflate(R.layout.fragment_screen_slide_page, container, false);
        // A long press on the image opens the same menu, handled by onContextItemSelected.
        registerForContextMenu(rootView.findViewById(R.id.gallery_image_view));
        d = rootView.findViewById(R.id.gallery_image_view);
        // Picasso loads asynchronously and calls onSuccess or onError when done. onError leaves
        // bitmap unchanged.
        Picasso.with(getActivity()).load(photo.link).into(d, new Callback() {
            // Assumes the loaded drawable is a BitmapDrawable. Any other type throws
            // ClassCastException.
            @Override
            public void onSuccess() {
                // Keep the loaded bitmap for sharing, saving and cropping.
                bitmap = ((BitmapDrawable) d.getDrawable()).getBitmap();
            }

            @Override
            public void onError() {
            }
        });
        return rootView;
    }

    // Returns the Uri of the current bitmap, creating it on first use.
    private Uri a() {
        // The bitmap is saved once and the Uri reused. It is only saved again after a crop clears
        // c.
        if (c == null) {
            // The name comes from photo.link, so the shared file, every later cropped save and the
            // downloaded copy all use the same file name.
            c = ImageUtils.saveBitmap(getActivity(), bitmap, ImageUtils.getFileName(photo.link));
        }
        // Returns null whenever saveBitmap does. Every caller checks for null before using the
        // Uri.
        return c;
    }

    /**
     * Writes the current bitmap as a JPEG named file into the folder path, then reports the
     * outcome with a toast.
     */
    private void saveImage(String path, String file) {
        // An existing file of the same name is replaced: createNewFile just returns false and the
        // stream truncates it.
        File chosenFile = new File(path, file);
        boolean saved = false;
        // Every exception is caught, including a NullPointerException from compress while bitmap
        // is still null. Each one is printed and leads to the "not saved" toast.
        try {
            chosenFile.createNewFile();
            // try-with-resources closes the stream even when compress throws. A failure while
            // closing lands in the outer catch.
            try (FileOutputStream out = new FileOutputStream(chosenFile)) {
                // 100 is the top of the 0 to 100 JPEG quality range.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // saved is set before the MediaStore insert, so a failure there is printed while the
            // toast still reports success, because the file was already written.
            saved = true;
            // Also inserts the image into MediaStore so gallery apps list it. Title and
            // description are both the file name.
            MediaStore.Images.Media.insertImage(
                getActivity().getContentResolver(),
                chosenFile.getAbsolutePath(),
                file, file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(getActivity(), saved ? "Image saved!" : "Image not saved!", Toast.LENGTH_SHORT).show();
    }

    // Lets the user pick a folder and saves the image there.
    private void b() {
        // The chooser opens at /sdcard/Pictures.
        final DirectoryChooserFragment chooser = DirectoryChooserFragment.newInstance(DirectoryChooserConfig.builder()
            .newDirectoryName("New Folder").allowNewDirectoryNameModification(true).initialDirectory("/sdcard/Pictures").build());
        // The listener is attached before show, so both callbacks are in place when the dialog
        // appears. Both paths dismiss the chooser themselves.
        chooser.setDirectoryChooserListener(new DirectoryChooserFragment.OnFragmentInteractionListener() {
            @Override
            public void onSelectDirectory(String path) {
                // The file name comes from the photo link, so saving the same photo twice in one
                // folder reuses the name.
                saveImage(path, ImageUtils.getFileName(photo.link));
                chooser.dismiss();
            }

            @Override
            public void onCancelChooser() {
                chooser.dismiss();
            }
        });
        // Shown through the activity's platform FragmentManager, not this support fragment's
        // manager.
        chooser.show(getActivity().getFragmentManager(), null);
    }

    private void c() {
        // When a() returns null, nothing happens and no message is shown.
        if (a() != null) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("image/jpeg");
            // c is the field that a() has just filled in the check above.
            i.putExtra(Intent.EXTRA_STREAM, c);
            // createChooser always shows the app picker rather than a remembered default.
            startActivity(Intent.createChooser(i, "Share Image"));
        }
    }

    // Crops the image to the screen size for use as wallpaper.
    private void d() {
        // a() runs before the screen is measured. A null Uri skips the crop without any message.
        Uri imageUri = a();
        // For example, a 1080 by 1920 portrait screen makes e() return {1080, 1920}, so the crop
        // asks for a 9:16 region and an output of 1080 by 1920 pixels.
        int[] screenSize = e();
        int width = screenSize[0];
        int height = screenSize[1];
        Log.v("GallerySlideFragment", width + " " + height);

        if (imageUri != null) {
            try {
                // This crop action is not part of the public SDK. Devices without a handler throw
                // ActivityNotFoundException, caught below. Request code 2 sends the result to the
                // wallpaper branch.
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                //indicate image type and Uri
                cropIntent.setDataAndType(imageUri, "image/*");
                //set crop properties
                cropIntent.putExtra("crop", "true");
                //indicate aspect of desired crop
                cropIntent.putExtra("aspectX", width);
                // Setting the aspect to the screen size keeps the crop at the screen ratio.
                cropIntent.putExtra("aspectY", height);
                //indicate output X and Y
                cropIntent.putExtra("outputX", width);
                // The requested output size is the screen's pixel size from e().
                cropIntent.putExtra("outputY", height);
                // crop and scale are passed as the string "true", while return-data below is a
                // boolean.
                cropIntent.putExtra("scale", "true");
                //retrieve data on return
                cropIntent.putExtra("return-data", true);
                //start the activity - we handle returning in onActivityResult
                startActivityForResult(cropIntent, 2);
            } catch (ActivityNotFoundException e) {
                //display an error message
                String errorMessage = "This device doesn't support the crop action!";
                // f() shows the same toast. No other path reports a missing crop handler.
                Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    // Screen size in pixels.
    private int[] e() {
        // getMetrics reports the display in its current orientation, so a rotated screen swaps
        // width and height.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Index 0 is width and index 1 is height. d() and the wallpaper branch both unpack them in
        // that order.
        return new int[] { width, height };
    }

    /**
     * Differs from d() only in request code 1 and in the absent aspect and output extras.
     */
    private void f() {
        // A second crop starts from the first crop's picture, because the result handler replaced
        // bitmap and cleared c.
        Uri imageUri = a();
        if (imageUri != null) {
            try {
                // Request code 1: the result replaces the shown bitmap.
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                //indicate image type and Uri
                cropIntent.setDataAndType(imageUri, "image/*");
                //set crop properties
                cropIntent.putExtra("crop", "true");
                // No aspect or output extras are set, so any region may be chosen.
                cropIntent.putExtra("scale", "true");
                //retrieve data on return
                cropIntent.putExtra("return-data", true);
                //start the activity - we handle returning in onActivityResult
                startActivityForResult(cropIntent, 1);
            } catch (ActivityNotFoundException e) {
                //display an error message
                String errorMessage = "This device doesn't support the crop action!";
                Toast toast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled crop changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Both branches read the "data" extra, which depends on return-data being set in the
            // request.
            if (requestCode == 1) {
                //get the returned data
                Bundle extras = data.getExtras();
                //get the cropped bitmap
                Bitmap thePic = extras.getParcelable("data");
                // A null picture leaves the view, bitmap and c unchanged.
                if (thePic != null) {
                    //display the returned cropped image
                    d.setImageBitmap(thePic);
                    // From here on, downloads, shares and wallpaper crops all use the cropped
                    // picture instead of the one Picasso loaded.
                    bitmap = thePic;
                    // Clearing c makes the next share or crop save the cropped bitmap instead of
                    // reusing the old file.
                    c = null;
                }
            } else if (requestCode == 2) {
                //get the returned data
                Bundle extras = data.getExtras();
                //get the cropped bitmap
                Bitmap thePic = extras.getParcelable("data");
                if (thePic != null) {
                    WallpaperManager myWallpaperManager 
                        = WallpaperManager.getInstance(getActivity());
                    // The screen is measured again instead of reusing the values from d(), so a
                    // rotation between the request and the result changes the size used here.
                    int[] screenSize = e();
                    int width = screenSize[0];
                    int height = screenSize[1];
                    try {
                        ImageUtils.scaleBitmap(thePic, width, height);
                        // setBitmap can throw IOException, which the catch below handles.
                        myWallpaperManager.setBitmap(thePic);
                        myWallpaperManager.setWallpaperOffsetSteps(1, 1);
                        // The suggested dimensions are the screen's pixel size from e().
                        myWallpaperManager.suggestDesiredDimensions(width, height);
                        // The toast appears only when every wallpaper call has returned. An
                        // IOException is printed and the user sees no message.
                        Toast.makeText(getActivity(), "Wallpaper changed!", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        // The context menu is rebuilt on every long press of the registered image view, so items
        // do not pile up.
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.activity_gallery_slide, menu);
    }

    /**
     * Must dispatch the same four ids as onOptionsItemSelected, because both menus come from one
     * resource.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
        case R.id.action_share:
            c();
            break;
        case R.id.action_set_wallpaper:
            d();
            break;
        case R.id.action_download:
            b();
            break;
        case R.id.action_crop:
            f();
            break;
        default:
            // Returning true stops the item from being offered to other fragments. The superclass
            // returns false.
            result = super.onContextItemSelected(item);
            break;
        }
        return result;
    }
}
