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

/**
 * Shows the chosen route from the arguments "from", "to", "via" and "cites". The check button asks
 * NewRouteActivity to call the route API.
 */
public class SelectedRouteBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    TextView txtRoutPath;
    TextView txtRoutVia;
    TextView txtRoutWayPoints;
    TextView title;

    public static SelectedRouteBottomSheetDialogFragment newInstance() {
        SelectedRouteBottomSheetDialogFragment f = new SelectedRouteBottomSheetDialogFragment();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_selected_route, container, false);
        txtRoutPath = (TextView) rootView.findViewById(R.id.route_path);
        txtRoutVia = (TextView) rootView.findViewById(R.id.route_waypoint);
        txtRoutWayPoints = (TextView) rootView.findViewById(R.id.route_waypoints);

        // The "count" view is reused as the done button: its text is cleared and the check icon is
        // set as its background.
        TextView ivDone = (TextView) rootView.findViewById(R.id.count);
        ivDone.setText("");
        // Below API 21 the vector is inflated through VectorDrawableCompat, because the platform
        // cannot load vector resources there.
        if (Build.VERSION.SDK_INT < 21) {
            Drawable drawable = VectorDrawableCompat.create(ivDone.getResources(), R.drawable.check_black, ivDone.getContext().getTheme());
            ivDone.setBackgroundDrawable(drawable);
        } else {
            ivDone.setBackgroundResource(R.drawable.check_black);
        }
        ivDone.setOnClickListener(this);
        ivDone.setVisibility(View.VISIBLE);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        title = (TextView) toolbar.findViewById(R.id.title);
        // Needs the text views found above.
        setData();
        return rootView;
    }

    private void setData() {
        Bundle bundle = getArguments();
        title.setText("The Selected Route is");
        // Plain concatenation, so a missing argument shows as "Via null" or "Waypoints: null".
        txtRoutVia.setText("Via " + bundle.getString("via"));
        txtRoutWayPoints.setText("Waypoints: " + bundle.getString("cites"));

        // "from" and "to" must be non-null; SpannableString and length() throw on null.
        String source = bundle.getString("from");
        String destination = bundle.getString("to");
        Spannable routeSourceSpan = new SpannableString(source);
        Spannable routeDestinationSpan = new SpannableString(destination);
        // Each span covers 0 to length, so only the place names turn yellow and "From " and " to "
        // keep the default colour.
        routeSourceSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.yellow)), 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        routeDestinationSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.yellow)), 0, destination.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Builds "From A to B" with A and B coloured.
        txtRoutPath.setText("From ");
        txtRoutPath.append(routeSourceSpan);
        txtRoutPath.append(" to ");
        txtRoutPath.append(routeDestinationSpan);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.count:
                ((NewRouteActivity) getActivity()).callRouteAPI();
                break;
        }
    }
}
