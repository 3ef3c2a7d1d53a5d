package com.brirotix.addroute.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.LayoutRes;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.brirotix.utils.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions for an AutoCompleteTextView: the typed text is looked up with the
 * platform Geocoder (off the main thread, by the Filter) and each match's address becomes a row.
 * The row layout's root must be a TextView.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private final String TAG = "PlacesAutoCompleteAdapter";
    private static final int MAX_RESULTS = 5;

    private Context mContext;
    private List<String> mResultList = new ArrayList<>();

    public PlacesAutoCompleteAdapter(Context context, @LayoutRes int resource) {
        super(context, resource);
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public String getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    List<String> lstAddresses = autocomplete(constraint.toString().trim());
                    filterResults.values = lstAddresses;
                    filterResults.count = lstAddresses.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    mResultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Up to five addresses matching the text; none when the Geocoder has no service or no match.
     */
    private List<String> autocomplete(String input) {
        List<String> lstAddresses = new ArrayList<>();
        try {
            List<Address> lstMatches = new Geocoder(mContext).getFromLocationName(input, MAX_RESULTS);
            if (lstMatches != null) {
                for (Address address : lstMatches) {
                    lstAddresses.add(getAddressText(address));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Geocoder: " + e.getMessage());
        }
        return lstAddresses;
    }

    /**
     * The address lines joined with ", ", or the feature name when it has no lines.
     */
    private String getAddressText(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0)
                text.append(", ");
            text.append(address.getAddressLine(i));
        }
        return text.length() > 0 ? text.toString() : address.getFeatureName();
    }
}
