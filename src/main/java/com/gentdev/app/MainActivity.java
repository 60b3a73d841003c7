/*
 * Loads the category list from the server at startup, caches every category by id and shows their
 * titles in a list. Tapping a title swaps a GalleryFragment into the container. The activity also
 * serves as the context for GalleryApi and as the object the grid calls to open external links or
 * the slideshow.
 */
package com.gentdev.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.Category;
import android.support.v7.CategoryCache;
import android.support.v7.GalleryApi;
import android.support.v7.GalleryFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.gentdev.bedgirl.ht.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the gallery's categories and shows the chosen one's photos below the list.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // final so the asynchronous handler below can set the list's adapter when the response
        // arrives.
        final ListView list = findViewById(R.id.categories);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are Category objects, so the cast holds. Only the id is
                // taken from this item.
                Category category = (Category) parent.getItemAtPosition(position);
                // The cached copy, so that a category already loaded is not fetched again.
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, GalleryFragment.newInstance(
                        CategoryCache.getInstance().categories.get(category.id)))
                    .commit();
            }
        });
        // The request is sent on every onCreate, including when the activity is recreated. The
        // response fills the cache before the list gets its adapter.
        GalleryApi.getCategories(this, new GalleryApi.ArrayHandler() {
            @Override
            public void a(JSONArray array) {
                try {
                    ArrayList<Category> categories = Category.parse(array);
                    for (Category category : categories) {
                        // Only top-level categories are cached here, and their subcategories stay
                        // nested inside them. A put for an id already present replaces it, so a
                        // repeated list response puts back an unloaded copy over a loaded one.
                        CategoryCache.getInstance().categories.put(category.id, category);
                    }
                    // The adapter is set after the cache is filled, so any item a user can tap
                    // already has a cache entry.
                    list.setAdapter(new ArrayAdapter<Category>(MainActivity.this,
                        android.R.layout.simple_list_item_1, categories));
                } catch (JSONException e) {
                    // A parse failure goes to the same toast as a network error.
                    a(e);
                }
            }

            @Override
            public void a(Throwable t) {
                // String.valueOf shows the exception's class name and its message.
                Toast.makeText(MainActivity.this, String.valueOf(t), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void openUrl(String url) {
        // Hands the link to whichever app handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openSlideshow(String categoryId, int position) {
        // Only the id and the position travel in the intent. GallerySlideActivity looks the photos
        // up in CategoryCache.
        startActivity(new Intent(this, GallerySlideActivity.class)
            .putExtra(GallerySlideActivity.EXTRA_CATEGORY, categoryId)
            .putExtra(GallerySlideActivity.EXTRA_POSITION, position));
    }
}
