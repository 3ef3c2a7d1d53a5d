/*
 * Shows a bottom sheet that sums up a chosen route: its start and end, the road it goes via and
 * its waypoints, all read as strings from the fragment arguments. The start and end names are
 * shown in yellow inside one "From … to …" line. A check-mark button in the toolbar calls the host
 * NewRouteActivity to request the route, so the sheet must be shown from that activity.
 */
package com.brirotix.addroute.bottomsheet;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.addroute.activity.NewRouteActivity;

public class SelectedRouteBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    TextView txtRoutePath;
    TextView txtRouteVia;
    TextView txtRouteWayPoints;
    TextView title;

    public static SelectedRouteBottomSheetDialogFragment newInstance() {
        return new SelectedRouteBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_selected_route, container, false);
        txtRoutePath = rootView.findViewById(R.id.route_path);
        txtRouteVia = rootView.findViewById(R.id.route_waypoint);
        txtRouteWayPoints = rootView.findViewById(R.id.route_waypoints);

        // The "count" view is reused as a done button: its text is cleared and a check icon is
        // drawn as its background.
        TextView txtDone = rootView.findViewById(R.id.count);
        txtDone.setText("");
        // Below Lollipop the vector icon is inflated through VectorDrawableCompat, because
        // setBackgroundResource cannot load vector drawables on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = VectorDrawableCompat.create(txtDone.getResources(), R.drawable.check_black, txtDone.getContext().getTheme());
            txtDone.setBackgroundDrawable(drawable);
        } else {
            txtDone.setBackgroundResource(R.drawable.check_black);
        }
        txtDone.setOnClickListener(this);
        txtDone.setVisibility(View.VISIBLE);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        title = toolbar.findViewById(R.id.title);
        // Called last, after every TextView it writes to has been found.
        setData();
        return rootView;
    }

    /**
     * Needs the arguments "via", "cites", "from" and "to". The "from" and "to" values must not be
     * null, because their lengths are used to set the spans.
     */
    private void setData() {
        Bundle bundle = getArguments();
        title.setText("The Selected Route is");
        txtRouteVia.setText("Via " + bundle.getString("via"));
        txtRouteWayPoints.setText("Waypoints: " + bundle.getString("cites"));

        String source = bundle.getString("from");
        String destination = bundle.getString("to");
        Spannable routeSourceSpan = new SpannableString(source);
        Spannable routeDestinationSpan = new SpannableString(destination);
        // Each span covers the whole string, from 0 to its length, so only the place names turn
        // yellow and the connecting words keep the default color.
        routeSourceSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.yellow)), 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        routeDestinationSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.yellow)), 0, destination.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text is built by appending, so with from "A" and to "B" the view reads "From A to B"
        // with A and B colored.
        txtRoutePath.setText("From ");
        txtRoutePath.append(routeSourceSpan);
        txtRoutePath.append(" to ");
        txtRoutePath.append(routeDestinationSpan);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the done button registers this listener, and it starts the route request in the
            // host activity.
            case R.id.count:
                ((NewRouteActivity) getActivity()).callRouteAPI();
                break;
        }
    }
}
