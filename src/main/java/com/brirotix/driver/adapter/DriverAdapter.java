/*
 * Lists a driver's saved routes, one row per GetAllRoutesModelData, with the from/to names, the
 * via text, the waypoints, an enable switch and a delete icon. User actions are not handled here:
 * the switch, delete icon, via text and waypoints text each forward to IDriverListItemClick with
 * the row position captured at bind time. The owner changes data through refreshList, removeItem
 * and setRefresh. Each of these edits or replaces the held list and notifies the RecyclerView so
 * rows rebind.
 */
package com.brirotix.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.driver.controller.IDriverListItemClick;
import com.brirotix.model.data.GetAllRoutesModelData;
import com.brirotix.utils.SpannableUtils;

import java.util.List;

public class DriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Holds whichever holder was bound last and is overwritten on every bind; it is only used
     * within a single onBindViewHolder call.
     */
    ViewHolder genericHolder;
    SpannableUtils mSpannableUtils = SpannableUtils.getInstance();

    IDriverListItemClick iController;
    List<GetAllRoutesModelData> lstGetAllRoutesModelData;

    public DriverAdapter(Context context, IDriverListItemClick iController, List<GetAllRoutesModelData> lstGetAllRoutesModelData) {
        this.mContext = context;
        this.iController = iController;
        this.lstGetAllRoutesModelData = lstGetAllRoutesModelData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_drive, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        genericHolder = (ViewHolder) holder;

        // The previous bind's listener goes first, so setting this row's state does not fire it.
        genericHolder.swtDriveEnable.setOnCheckedChangeListener(null);
        // Rows are recycled, so the checked state is set on every bind from the item's selected
        // flag rather than left over from a previous row.
        if (lstGetAllRoutesModelData.get(position).isSelected()) {
            genericHolder.swtDriveEnable.setChecked(true);
        } else {
            genericHolder.swtDriveEnable.setChecked(false);
        }
        // Clearing first stops appended text from piling up on a recycled row. The endpoints are
        // upper-cased and passed through changeStringColor with white, so from "home" to "office"
        // reads "From HOME to OFFICE".
        genericHolder.txtRideFromTO.setText("");
        genericHolder.txtRideFromTO.append("From ");
        genericHolder.txtRideFromTO.append(mSpannableUtils.changeStringColor(lstGetAllRoutesModelData.get(position).getFromDisplayName().toUpperCase(), R.color.white, mContext, false));
        genericHolder.txtRideFromTO.append(" to ");
        genericHolder.txtRideFromTO.append(mSpannableUtils.changeStringColor(lstGetAllRoutesModelData.get(position).getToDisplayName().toUpperCase(), R.color.white, mContext, false));
        genericHolder.txtRideVia.setText("Via " + lstGetAllRoutesModelData.get(position).getRouteVia());
        genericHolder.txtRideWayPoints.setText("Waypoints:    " + lstGetAllRoutesModelData.get(position).getWayPointsName() + ".");

        // position is captured when the row is bound, so the listener reports the item at that
        // index of the current list when toggled.
        genericHolder.swtDriveEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                iController.switchEnable(lstGetAllRoutesModelData.get(position), isChecked, position);
            }
        });

        genericHolder.ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                iController.deleteRoute(position);
            }
        });

        genericHolder.txtRideVia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument tells the controller which text was tapped: 0 for the via
                // text, 1 for the waypoints.
                iController.waypointsOrViaClick(lstGetAllRoutesModelData.get(position).getRouteVia(), 0);
            }
        });

        genericHolder.txtRideWayPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.waypointsOrViaClick(lstGetAllRoutesModelData.get(position).getWayPointsName(),1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstGetAllRoutesModelData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtRideFromTO;
        TextView txtRideVia;
        TextView txtRideWayPoints;
        ImageView ivDelete;
        SwitchCompat swtDriveEnable;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRideFromTO = itemView.findViewById(R.id.ride_path);
            txtRideVia = itemView.findViewById(R.id.ride_via);
            txtRideWayPoints = itemView.findViewById(R.id.ride_way_points);
            ivDelete = itemView.findViewById(R.id.ride_delete);
            swtDriveEnable = itemView.findViewById(R.id.ride_enable);
        }
    }

    /**
     * Swaps in a new list reference and rebinds every row; the old list is no longer read.
     */
    public void refreshList(List<GetAllRoutesModelData> lstGetAllRoutesModelData){
        this.lstGetAllRoutesModelData=lstGetAllRoutesModelData;
        notifyDataSetChanged();
    }

    /**
     * Besides removing the row, this rebinds the rows from the removed index onward so their
     * listeners capture the shifted positions. For example, removing index 1 of 3 makes the former
     * index 2 rebind as index 1.
     */
    public void removeItem(int mItemPositionForDeleteRequest) {
        lstGetAllRoutesModelData.remove(mItemPositionForDeleteRequest);
        notifyItemRemoved(mItemPositionForDeleteRequest);
        notifyItemRangeChanged(mItemPositionForDeleteRequest, lstGetAllRoutesModelData.size());
    }

    /**
     * Replaces the item at position, which must be inside the list, then rebinds all rows.
     */
    public void setRefresh(GetAllRoutesModelData mGetAllRoutesModelData, int position) {
        lstGetAllRoutesModelData.set(position,mGetAllRoutesModelData);
        notifyDataSetChanged();
    }
}
