/*
 * Displays one category's photos in a grid. It takes the category from its arguments and fetches
 * the full copy from the server when that copy is not loaded yet. A fetched copy replaces the
 * field, is stored in CategoryCache under its id and becomes the grid's adapter list. Taps are
 * resolved against that same list and open either the photo's external link or the slideshow,
 * which reads the category back from the cache. onCreate must run before onCreateView, because the
 * view setup reads the category.
 */
package android.support.v7;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.gentdev.app.MainActivity;
import com.gentdev.bedgirl.ht.R;

import org.json.JSONException;
import org.json.JSONObject;

// Shows the photos of a category in a grid.
public class GalleryFragment extends Fragment {
    
    private GridView gridView;
    private Category category;

    /**
     * The category travels in the arguments bundle so the fragment can be recreated, which is why
     * Category must stay Serializable.
     */
    public static GalleryFragment newInstance(Category subcategory) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putSerializable("subcategory", subcategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance, so that
        // is the only supported way to create it.
        category = (Category) getArguments().getSerializable("subcategory");
    }
    
    // Loads the category from the server, caches it and fills the grid.
    private void loadCategory() {
        MainActivity context = (MainActivity) getActivity();
        // The request uses the id from the arguments copy. The id in the response is what keys the
        // cache below.
        GalleryApi.getCategory(context, category.id, new GalleryApi.ObjectHandler() {
            @Override
            public void a(JSONObject obj) {
                try {
                    // Replaces the category from the arguments with the server copy. The arguments
                    // bundle still holds the old copy.
                    category = Category.parse(obj);
                    category.loaded = true;
                    // The cache key is the response's id. Setting loaded first means a cached
                    // entry never triggers another request here.
                    CategoryCache.getInstance().categories.put(category.id, category);
                    // The adapter is given the same photos list that onItemClick indexes, so grid
                    // positions and list indexes match.
                    gridView.setAdapter(new PhotoAdapter(getActivity(), category.photos));
                } catch (JSONException e) {
                }
            }
            
            @Override
            public void a(Throwable t) {
                
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        gridView = view.findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MainActivity activity = (MainActivity) getActivity();
                // position indexes category.photos, the adapter's list, so the two must not
                // diverge.
                Photo photo = category.photos.get(position);
                // A photo with an external link opens that link instead of the slideshow.
                if (photo.externLink != null) {
                    activity.openUrl(photo.externLink);
                } else {
                    // GallerySlideActivity finds the photos by this id in CategoryCache. The list
                    // response and loadCategory both put categories there. The tapped position
                    // becomes the pager's first page.
                    activity.openSlideshow(category.id, position);
                }
            }
        });
        // Only a category not yet loaded triggers a request. Categories parsed from a list
        // response start with loaded false.
        if (category.loaded) {
            // A loaded copy reuses its photos without a request, as when MainActivity passes a
            // cached category that an earlier fetch replaced.
            gridView.setAdapter(new PhotoAdapter(getActivity(), category.photos));
        } else {
            loadCategory();
        }
        return view;
    }
}
