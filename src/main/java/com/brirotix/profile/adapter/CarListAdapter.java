/*
 * Binds a list of vehicle records to card rows in a RecyclerView, showing each vehicle's make,
 * number and seat count. Each row loads its photo with Glide from the resource base URL plus the
 * record's photo path. Taps on the card and on its edit icon go to the CarListItemClick controller
 * as row indexes. The adapter stores the list by reference, so the owner mutates it and notifies
 * the adapter, and it must not be null because getItemCount reads its size.
 */
package com.brirotix.profile.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.model.data.VehicleDataModel;
import com.brirotix.profile.controller.CarListItemClick;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<VehicleDataModel> mVehicleList;
    CarListItemClick iController;
    /**
     * Read from string resources once in the constructor, then prefixed to every record's photo
     * path in onBindViewHolder.
     */
    String base_url;
    public CarListAdapter(Context context, List<VehicleDataModel> vehicleList,
                          CarListItemClick iController) {
        mContext = context;
        mVehicleList = vehicleList;
        this.iController = iController;
        base_url = mContext.getString(R.string.base_url);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout's params are resolved.
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_car_list, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Reassigned on every bind and read only within onBindViewHolder, so it always refers to the
     * row currently being bound.
     */
    ViewHolder rowHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        rowHolder = (ViewHolder) holder;
        rowHolder.txtCarName.setText(mVehicleList.get(position).getMake());
        rowHolder.txtVehicleNo.setText("Vehicle No: "+mVehicleList.get(position).getNumber());
        rowHolder.txtNoOfSeats.setText("Number of seats: "+mVehicleList.get(position).getSeats());
        // Each listener captures the position this row was bound with, and rebinding a recycled
        // row replaces both listeners with ones for the new index.
        rowHolder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.itemEdit(position);
            }
        });
        rowHolder.crdParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.itemClick(position);
            }
        });
        // Plain concatenation inserts no separator: a base of "B/" with photo "p.jpg" gives
        // "B/p.jpg", but "B" with "p.jpg" gives "Bp.jpg".
        String url = base_url + mVehicleList.get(position).getPhoto();
        // The placeholder shows until the image loads. Loading into a recycled ImageView replaces
        // that view's earlier Glide request, so a late image from a previous row does not appear.
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.car_placeholder)
                .crossFade()
                .into(rowHolder.ivVehicleImage);
    }

    @Override
    public int getItemCount() {
        return this.mVehicleList.size();
    }

    /**
     * Looks each child view up once, when the row is created, so binding a recycled row skips
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView crdParent;
        ImageView ivVehicleImage, ivEdit;
        TextView txtCarName, txtVehicleNo, txtNoOfSeats;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEdit = itemView.findViewById(R.id.edit);
            crdParent = itemView.findViewById(R.id.card_view);
            txtCarName = itemView.findViewById(R.id.car_name);
            txtVehicleNo = itemView.findViewById(R.id.vehicle_no);
            txtNoOfSeats = itemView.findViewById(R.id.no_of_seats);
            ivVehicleImage = itemView.findViewById(R.id.car_image);
        }
    }
}
