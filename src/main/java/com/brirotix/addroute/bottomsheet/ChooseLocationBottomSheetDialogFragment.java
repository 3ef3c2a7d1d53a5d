/*
 * Shows a bottom sheet listing the user's saved locations, with a title and an "add new location"
 * action. Both its title and the location list come from the fragment arguments, which must be set
 * before the sheet is shown. Row taps are handled by ChooseLocationAdapter. The add action calls
 * back into the host activity, which must be a NewRouteActivity.
 */
package com.brirotix.addroute.bottomsheet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.addroute.activity.NewRouteActivity;
import com.brirotix.addroute.adapter.ChooseLocationAdapter;
import com.brirotix.model.pojo.UsersLocation;
import com.brirotix.utils.AppConstant;

import java.util.List;

public class ChooseLocationBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    View rootView;
    /**
     * Read from the "string" argument in onCreate.
     */
    String mFor;
    TextView txtTitle;
    RecyclerView mChooseLocationRecyclerView;
    TextView txtAddNewLocation;
    ChooseLocationAdapter mChooseLocationAdapter;
    List<UsersLocation> lstUserLocation;
    private RecyclerView.LayoutManager mLayoutManager;

    public static ChooseLocationBottomSheetDialogFragment newInstance() {
        return new ChooseLocationBottomSheetDialogFragment();
    }

    /**
     * Replaces only the left compound drawable of the view, keeping the top, right and bottom ones
     * from the array (ordered left, top, right, bottom). VectorDrawableCompat lets vector
     * resources load on older platform versions too.
     */
    public static void setDrawableLeft(TextView textView, int resourceId) {
        Drawable drawable = VectorDrawableCompat.create(textView.getResources(), resourceId, textView.getContext().getTheme());
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the sheet has to be created with an arguments
        // Bundle.
        mFor = getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The add-location icon is set before the click listener and the list, since all three
        // come from this inflated layout.
        rootView = inflater.inflate(R.layout.bottomsheet_choose_location, container, false);
        setVectorDrawableTextViewLeft();
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        txtTitle = toolbar.findViewById(R.id.title);
        rootView.findViewById(R.id.add_new_location).setOnClickListener(this);
        mChooseLocationRecyclerView = rootView.findViewById(R.id.add_friend_recycler_View);
        setData();
        return rootView;
    }

    /**
     * Runs during onCreateView, after txtTitle and the RecyclerView are found, because it writes
     * to both.
     */
    private void setData() {
        Bundle mBundle = getArguments();
        txtTitle.setText(mBundle.getString(AppConstant.TITLE));

        // The list must have been stored as a Serializable under LIST_USER_LOCATION. The adapter
        // receives getActivity() as its context, so row taps reach the same NewRouteActivity.
        lstUserLocation = (List<UsersLocation>) mBundle.getSerializable(AppConstant.LIST_USER_LOCATION);
        mChooseLocationAdapter = new ChooseLocationAdapter(getActivity(), lstUserLocation);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mChooseLocationRecyclerView.setLayoutManager(mLayoutManager);
        mChooseLocationRecyclerView.setAdapter(mChooseLocationAdapter);
    }


    private void setVectorDrawableTextViewLeft() {
        setDrawableLeft((TextView) rootView.findViewById(R.id.add_new_location), R.drawable.plus);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the add-new-location view registers this listener, so this is the only case
            // handled.
            case R.id.add_new_location:
                ((NewRouteActivity) getActivity()).addNewLocation();

                break;
        }
    }
}
