/*
 * Supplies the category grid with one square, center-cropped ImageView per photo and loads each
 * photo link through Picasso. It keeps the caller's list rather than a copy, so position i always
 * shows element i of that list.
 */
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
public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    // in the order of the grid
    private final List<Photo> photos;

    public PhotoAdapter(Context context, List<Photo> photos) {
        this.context = context;
        // The list is stored as given. The grid reflects later changes to it only after
        // notifyDataSetChanged.
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the photo.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView was created by this method, so it is already a sized ImageView.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // As high as the grid's columns are wide.
            view.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
        }
        // Runs for recycled cells too. Picasso drops any earlier pending load for the same view
        // and loads this position's link.
        Picasso.with(context).load(photos.get(position).link).into(view);
        return view;
    }
}
