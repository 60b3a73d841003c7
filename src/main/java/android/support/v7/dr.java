package android.support.v7;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

// Grid adapter: one square image cell per photo.
public class dr extends BaseAdapter {

    private final Context a;
    // photos, in the order of the grid
    private final List<Photo> b;

    public dr(Context context, List<Photo> photos) {
        this.a = context;
        this.b = photos;
    }

    @Override
    public int getCount() {
        return b.size();
    }

    @Override
    public Object getItem(int position) {
        return b.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(a);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // As high as the grid's columns are wide.
            view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
        }
        Picasso.with(a).load(b.get(position).link).into(view);
        return view;
    }
}
