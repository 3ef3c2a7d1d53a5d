/*
 * Binds a list of saved user locations to clickable rows of a RecyclerView and passes the tapped
 * location, with its list position, back to the host NewRouteActivity. The list is shared by
 * reference, not copied, so the row count always follows its current size.
 */
package com.brirotix.addroute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.addroute.activity.NewRouteActivity;
import com.brirotix.model.pojo.UsersLocation;

import java.util.List;

/**
 * The context passed in must be a NewRouteActivity, because a row click casts it to that type.
 */
public class ChooseLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<UsersLocation> lstUserLocation;
    Context context;
    /**
     * Holds whichever holder was bound last; each bind overwrites it.
     */
    ViewHolder rowHolder;

    public ChooseLocationAdapter(Context context, List<UsersLocation> lstUserLocation) {
        this.context = context;
        this.lstUserLocation = lstUserLocation;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_choose_new_location, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        rowHolder = (ViewHolder) holder;
        // Row text joins display name and place, e.g. "Home at Main Street".
        rowHolder.txtLocationName.setText(lstUserLocation.get(position).getDisplayName() + " at " + lstUserLocation.get(position).getLocatedAt());
        // The click captures the position given at bind time, so it is only correct until the list
        // changes without a rebind.
        rowHolder.txtLocationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewRouteActivity) context).setUserLocation(lstUserLocation.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstUserLocation.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtLocationName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtLocationName = itemView.findViewById(R.id.location_name);
        }
    }
}
