/*
 * Fills a list's rows from an array of DrawerItem, one icon and one label per row. It reuses the
 * recycled row view when the list passes one in, and inflates the given layout otherwise.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevex.animalringtone.R;

import models.DrawerItem;

public class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {

    private final int layoutId;

    public DrawerItemAdapter(Context context, int layoutId, DrawerItem[] items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout must contain imageViewIcon and textViewName. Inflating with attachToRoot
        // false leaves it to the list to add the row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        DrawerItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.imageViewIcon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.textViewName)).setText(item.name);
        return row;
    }
}
