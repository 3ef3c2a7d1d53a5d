/*
 * Lists saved routes, one row per item. Each row shows a "From X to Y" line with both place names
 * upper-cased and coloured white, plus the via text and the waypoints. Taps are not handled here:
 * each click listener forwards the row's item or position to the controller passed in. removeItem
 * drops a single row and refreshList swaps in a whole new list, and each of them notifies the
 * RecyclerView so the rows rebind.
 */
package com.brirotix.rider.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.driver.controller.IDriverListItemClick;
import com.brirotix.model.data.GetAllRoutesModelData;
import com.brirotix.utils.SpannableUtils;

import java.util.List;

public class RiderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    ViewHolder genericHolder;
    Context mContext;
    IDriverListItemClick iController;
    /**
     * Shared helper that returns the coloured spans appended into the route line.
     */
    SpannableUtils mSpannableUtils = SpannableUtils.getInstance();
    List<GetAllRoutesModelData> lstGetAllRoutesModelData;

    public RiderAdapter(Context context, IDriverListItemClick iController, List<GetAllRoutesModelData> lstGetAllRoutesModelData) {
        this.mContext = context;
        this.iController = iController;
        this.lstGetAllRoutesModelData = lstGetAllRoutesModelData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_ride, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders are reused for other rows, so every text and every listener is set again on each
        // bind.
        this.genericHolder = (ViewHolder) viewHolder;
        // Clearing first is needed because append adds to whatever a recycled holder still shows;
        // without it the previous route's text would stay in front.
        genericHolder.txtRideFromTO.setText("");
        genericHolder.txtRideFromTO.append("From ");
        // For example, a from-name of "Main St" is shown as MAIN ST in white, between the plain
        // "From " and " to ".
        genericHolder.txtRideFromTO.append(mSpannableUtils.changeStringColor(lstGetAllRoutesModelData.get(position).getFromDisplayName().toUpperCase(), R.color.white,mContext,false));
        genericHolder.txtRideFromTO.append(" to ");
        genericHolder.txtRideFromTO.append(mSpannableUtils.changeStringColor(lstGetAllRoutesModelData.get(position).getToDisplayName().toUpperCase(), R.color.white,mContext,false));
        genericHolder.txtRideVia.setText("Via "+ lstGetAllRoutesModelData.get(position).getRouteVia());
        genericHolder.txtRideWayPoints.setText("Waypoints:    " + lstGetAllRoutesModelData.get(position).getWayPointsName()+".");
        // Each listener captures the position as it was bound. The second argument tells the
        // controller which text was tapped: 1 for waypoints here and 0 for via below.
        genericHolder.txtRideWayPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.waypointsOrViaClick(lstGetAllRoutesModelData.get(position).getWayPointsName(),1);
            }
        });
        genericHolder.txtRideVia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.waypointsOrViaClick(lstGetAllRoutesModelData.get(position).getRouteVia(),0);
            }
        });
        genericHolder.swtDriveEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always passes true, together with the route item and its position, whatever the
                // row currently shows.
                iController.switchEnable(lstGetAllRoutesModelData.get(position),true,position);
            }
        });
        genericHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed on; the row is not removed here.
                iController.deleteRoute(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstGetAllRoutesModelData.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtRideFromTO,txtRideVia,txtRideWayPoints;
        ImageView swtDriveEnable,ivDelete;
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
     * Removes the item from the same list object the caller supplied, then reports the removal so
     * the row animates out. The range-changed call rebinds the rows from that index onward, so
     * their listeners capture their new, shifted positions. For example, removing index 2 of 5
     * leaves 4 rows, and the rows now at 2 and 3 are bound again.
     */
    public void removeItem(int mItemPositionForDeleteRequest) {
        lstGetAllRoutesModelData.remove(mItemPositionForDeleteRequest);
        notifyItemRemoved(mItemPositionForDeleteRequest);
        notifyItemRangeChanged(mItemPositionForDeleteRequest, lstGetAllRoutesModelData.size());
    }

    /**
     * Keeps the new list by reference rather than copying it. Every row is redrawn because no
     * finer change information is given.
     */
    public void refreshList(List<GetAllRoutesModelData> lstGetAllRoutesModelData) {
        this.lstGetAllRoutesModelData = lstGetAllRoutesModelData;
        notifyDataSetChanged();
    }
}
