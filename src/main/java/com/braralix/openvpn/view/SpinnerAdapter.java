/*
 * Adapts a list of SpinnerItem for a Spinner. Each row shows the item title in the R.id.tvItem
 * text view and carries the item itself as the view tag. The closed view uses the layout id given
 * to the constructor, and the drop-down uses a fixed popup layout. The constructor keeps the list
 * it is given without copying it, and updateItems refills that same list before notifying the
 * spinner.
 */
package com.braralix.openvpn.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.braralix.openvpn.R;
import com.braralix.openvpn.entities.SpinnerItem;

import java.util.List;

/**
 * it is Spinner adapter to provide displaying of data.
 */

public class SpinnerAdapter extends BaseAdapter {

    private List<SpinnerItem> objects;

    private Context context;

    private int textViewResourceId;

    public SpinnerAdapter(Context context, int textViewResourceId, List<SpinnerItem> objects) {
        this.context = context;
        this.textViewResourceId = textViewResourceId;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public SpinnerItem getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An empty list yields id 0 instead of failing on get.
        if (objects.isEmpty()) {
            return 0;
        }
        return objects.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View v = LayoutInflater.from(context).inflate(textViewResourceId, parent, false);
        TextView mTextView = (TextView) v.findViewById(R.id.tvItem);
        mTextView.setText(objects.get(position).getTitle());
        mTextView.setTag(objects.get(position));
        return v;
    }

    /**
     * Linear search by id; it returns 0 both for a match at the first position and for no match,
     * so callers cannot tell these apart.
     */
    public int  getSpinnerPositionByItemId(long id){
        for (int i = 0; i < objects.size(); i++) {
            if(objects.get(i).getId() == id){
                return i;
            }
        }
        return 0;
    }

    public void selectSpinnerItemByValue(Spinner spnr, long id) {

        // Compares through getItemId, so each position is checked against its item's id; with no
        // match the spinner's current selection is left as it was.
        for (int position = 0; position < getCount(); position++) {
            if (getItemId(position) == id) {
                spnr.setSelection(position);
                return;
            }
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.spinner_item_popup_layout, parent, false);
        TextView mTextView = (TextView) v.findViewById(R.id.tvItem);
        mTextView.setText(objects.get(position).getTitle());
        mTextView.setTag(objects.get(position));
        return v;
    }

    public void updateItems(List<SpinnerItem> items) {
        // Clearing and adding in place means the constructor's list must be mutable, and any
        // caller holding a reference to it sees the new contents.
        this.objects.clear();
        this.objects.addAll(items);
        this.notifyDataSetChanged();
    }
}
