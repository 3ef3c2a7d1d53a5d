/*
 * Builds each row with the base adapter's stock select_dialog_item layout, then sets the icon for
 * that position at the left of the row's text and spaces it from the text.
 */
package com.brirotix.vehicle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirotix.utils.DrawableUtils;

/**
 * Dialog list rows with an icon left of each text, e.g. "Take Photo" with a camera. icons[i]
 * belongs to items[i].
 */
public class ArrayAdapterWithIcon extends ArrayAdapter<String> {

    private Integer[] mIcons;

    public ArrayAdapterWithIcon(Context context, String[] items, Integer[] icons) {
        super(context, android.R.layout.select_dialog_item, items);
        this.mIcons = icons;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        // Icons are looked up by row position, so the icons array must be at least as long as the
        // items array, or a later row throws.
        DrawableUtils.getInstance().setDrawableLeft(textView, mIcons[position]);
        // Converts 12 dp to pixels with rounding: at density 2.0, 12 * 2 + 0.5 = 24.5, which the
        // cast makes 24.
        textView.setCompoundDrawablePadding((int) (12 * getContext().getResources().getDisplayMetrics().density + 0.5f));
        return view;
    }
}
