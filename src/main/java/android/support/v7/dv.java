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
public class dv extends Fragment {
    
    private GridView b;
    private dx a;

    /**
     * The category travels in the arguments bundle so the fragment can be recreated, which is why
     * dx must stay Serializable.
     */
    public static dv a(dx subcategory) {
        dv fragment = new dv();
        Bundle args = new Bundle();
        args.putSerializable("subcategory", subcategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = (dx) getArguments().getSerializable("subcategory");
    }
    
    // Loads the category from the server, caches it and fills the grid.
    private void a() {
        MainActivity context = (MainActivity) getActivity();
        dt.a(context, a.a, new dt.d() {
            @Override
            public void a(JSONObject obj) {
                try {
                    // Replaces the category from the arguments with the server copy. The arguments
                    // bundle still holds the old copy.
                    dv.this.a = dx.a(obj);
                    dv.this.a.f = true;
                    // The cache key is the id from the response. Setting f first means a cached
                    // entry never triggers another request here.
                    du.a().a.put(dv.this.a.a, dv.this.a);
                    dv.this.b.setAdapter(new dr(getActivity(), dv.this.a.e));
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
        b = (GridView) view.findViewById(R.id.gridview);
        b.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MainActivity activity = (MainActivity) getActivity();
                // position indexes a.e, the same list handed to the adapter, so the two must not
                // diverge.
                dy photo = a.e.get(position);
                // A photo with an external link opens that link instead of the slideshow.
                if (photo.b != null) {
                    activity.openUrl(photo.b);
                } else {
                    activity.openSlideshow(a.a, position);
                }
            }
        });
        // Only a category not yet loaded triggers a request. Categories parsed from a list
        // response start with f false.
        if (a.f) {
            b.setAdapter(new dr(getActivity(), a.e));
        } else {
            a();
        }
        return view;
    }
}
