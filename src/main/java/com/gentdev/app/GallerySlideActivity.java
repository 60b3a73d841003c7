/*
 * Opens a swipeable pager over the photos of one cached category, starting at a given page, and
 * builds each page as a GallerySlideFragment for its photo. The category id extra must name an
 * entry already in CategoryCache.
 */
package com.gentdev.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.CategoryCache;
import android.support.v7.GallerySlideFragment;
import android.support.v7.Photo;

import com.gentdev.bedgirl.ht.R;

import java.util.List;

/**
 * Pages through the photos of a loaded category, one photo page each.
 */
public class GallerySlideActivity extends FragmentActivity {

    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_POSITION = "position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_slide);
        // get returns null for an id missing from the cache, and reading photos would then throw.
        // openSlideshow is only reached from a grid whose category was cached, either by the list
        // response or by the full load.
        final List<Photo> photos = CategoryCache.getInstance().categories
            .get(getIntent().getStringExtra(EXTRA_CATEGORY)).photos;
        ViewPager pager = findViewById(R.id.pager);
        // FragmentStatePagerAdapter creates pages on demand through getItem and saves state for
        // the pages it releases.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GallerySlideFragment.newInstance(photos.get(position));
            }

            @Override
            public int getCount() {
                return photos.size();
            }
        });
        // Without a position extra the pager starts at page 0. openSlideshow always passes the
        // tapped grid position.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
