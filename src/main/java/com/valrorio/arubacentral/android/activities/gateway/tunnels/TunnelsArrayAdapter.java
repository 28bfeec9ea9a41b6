/*
 * Binds a list of TunnelsDataSet rows to tunnel cards in a list view. getView inflates
 * tunnels_list_layout only when no recycled view is offered, and caches its child views in a
 * ViewHolder stored as the view's tag. It then writes the row's six text fields into those views.
 * A row whose status is exactly "Down" is drawn with white text on the dark card background, and
 * every other row uses the default content colour and card.
 */
package com.valrorio.arubacentral.android.activities.gateway.tunnels;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class TunnelsArrayAdapter extends ArrayAdapter<TunnelsDataSet> {

    private LayoutInflater mInflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout parameters
            // without adding it; the list view adds it itself.
            convertView = mInflater.inflate(R.layout.tunnels_list_layout, parent, false);
            // The layout's root element must be a RelativeLayout for this cast to succeed.
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries the holder set when it was first inflated, so the
            // child lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        }


        final TunnelsDataSet tunnelsDataSet = getItem(position);

        // Colour and background start at their defaults and are always written below. A recycled
        // card that last showed a "Down" row is therefore reset when it shows a row that is up.
        int textColor = getContext().getResources().getColor(R.color.detailsContentColor);
        int selector = R.drawable.capsule_card_design_2;

        // The comparison is exact and case-sensitive, so "down" or "DOWN" keeps the default look;
        // the status must not be null here.
        if (tunnelsDataSet.getStatus().equals("Down")) {
            textColor = Color.WHITE;
            selector = R.drawable.capsule_card_design_black_2;
        }

        holder.tunnelsNameTextView.setText(tunnelsDataSet.getTunnelsName());
        holder.statusTextView.setText(tunnelsDataSet.getStatus());
        holder.uplinkPortTextView.setText(tunnelsDataSet.getUplinkPort());
        holder.sourceTextView.setText(tunnelsDataSet.getSourceIP());
        holder.destinationTextView.setText(tunnelsDataSet.getDestinationIP());
        holder.uplinkTextView.setText(tunnelsDataSet.getUplinkName());
        holder.tunnelsNameTextView.setTextColor(textColor);
        holder.statusTextView.setTextColor(textColor);
        holder.uplinkPortTextView.setTextColor(textColor);
        holder.sourceTextView.setTextColor(textColor);
        holder.destinationTextView.setTextColor(textColor);
        holder.uplinkTextView.setTextColor(textColor);
        holder.parentCardView.setBackgroundResource(selector);

        // rootView is the same view as convertView, whether it was inflated above or recycled.
        return holder.rootView;
    }

    // List Constructor
    public TunnelsArrayAdapter(Context context, List<TunnelsDataSet> item) {
        // Resource 0 is never used for inflation because getView inflates its own layout.
        super(context, 0, item);
        mInflater = LayoutInflater.from(context);
    }

    // Array Constructor
    public TunnelsArrayAdapter(Context context, TunnelsDataSet[] object) {
        super(context, 0, object);
        mInflater = LayoutInflater.from(context);
    }

    // Caches the item's views for reuse
    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final FrameLayout parentCardView;
        public final TextView tunnelsNameTextView;
        public final TextView statusTextView;
        public final TextView sourceTextView;
        public final TextView uplinkPortTextView;
        public final TextView destinationTextView;
        public final TextView uplinkTextView;

        // Constructor to initialize variables
        private ViewHolder(RelativeLayout rootView, FrameLayout parentCardView, TextView tunnelsNameTextView,
                          TextView statusTextView, TextView sourceTextView, TextView uplinkPortTextView,
                          TextView destinationTextView, TextView uplinkTextView) {
            this.rootView = rootView;
            this.parentCardView = parentCardView;
            this.tunnelsNameTextView = tunnelsNameTextView;
            this.statusTextView = statusTextView;
            this.sourceTextView = sourceTextView;
            this.uplinkPortTextView = uplinkPortTextView;
            this.destinationTextView = destinationTextView;
            this.uplinkTextView = uplinkTextView;
        }

        // Looks up the child views and builds the holder
        public static ViewHolder create(RelativeLayout rootView) {
            // Each of these ids must exist inside tunnels_list_layout; a missing one leaves that
            // holder field null and the matching call in getView fails.
            FrameLayout parentCardView = rootView.findViewById(R.id.parentCardView);
            TextView tunnelsNameTextView = rootView.findViewById(R.id.tunnelsNameTextView);
            TextView statusTextView = rootView.findViewById(R.id.statusTextView);
            TextView sourceTextView = rootView.findViewById(R.id.sourceTextView);
            TextView uplinkPortTextView = rootView.findViewById(R.id.uplinkPortTextView);
            TextView destinationTextView = rootView.findViewById(R.id.destinationTextView);
            TextView uplinkTextView = rootView.findViewById(R.id.uplinkTextView);
            return new ViewHolder(rootView, parentCardView, tunnelsNameTextView,
                    statusTextView, sourceTextView, uplinkPortTextView, destinationTextView, uplinkTextView);
        }

    }

}
