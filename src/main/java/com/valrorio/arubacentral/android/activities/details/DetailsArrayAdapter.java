/*
 * Turns a list of DetailsDataSet items into title/value rows for a ListView. getView inflates
 * device_details_item_layout only when no recycled row is offered, and keeps the row's two
 * TextViews in a ViewHolder stored as the view's tag. Recycled rows therefore only have their text
 * rewritten for the new position.
 */
package com.valrorio.arubacentral.android.activities.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

public class DetailsArrayAdapter extends ArrayAdapter<DetailsDataSet> {

    private LayoutInflater mInflater;

    public DetailsArrayAdapter(Context context, List<DetailsDataSet> values) {
        // Resource 0 is passed because getView is overridden and inflates its own row layout, so
        // the base class's default row creation is never used.
        super(context, 0, values);
        mInflater = LayoutInflater.from(context);
    }

    public DetailsArrayAdapter(Context context, DetailsDataSet[] values) {
        super(context, 0, values);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        DetailsArrayAdapter.ViewHolder holder;
        if (convertView == null) {
            LinearLayout rootView = (LinearLayout) mInflater.inflate(R.layout.device_details_item_layout, parent, false);
            holder = DetailsArrayAdapter.ViewHolder.create( rootView);
            view = rootView;
            // The holder is kept as the tag so the recycled branch can get both TextViews back
            // without searching the view tree again.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DetailsArrayAdapter.ViewHolder) view.getTag();
        }
        DetailsDataSet rowItem = getItem(position);
        holder.headingTextView.setText(rowItem.getTitle());
        holder.valueTextView.setText(rowItem.getValue());
        // holder.rootView is the same object as view in both branches, because the holder is built
        // from that view or read from its tag.
        return holder.rootView;
    }

    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView headingTextView;
        public final TextView valueTextView;

        private ViewHolder(LinearLayout rootView, TextView headingTextView, TextView valueTextView) {
            this.rootView = rootView;
            this.headingTextView = headingTextView;
            this.valueTextView = valueTextView;
        }

        /**
         * Both lookups run once per inflated row; if the layout had no such id, the field would be
         * null and setText in getView would throw.
         */
        public static DetailsArrayAdapter.ViewHolder create(LinearLayout rootView) {
            TextView headingTextView = rootView.findViewById(R.id.headingTextView);
            TextView valueTextView = rootView.findViewById(R.id.valueTextView);
            return new DetailsArrayAdapter.ViewHolder(rootView, headingTextView, valueTextView);
        }
    }
}
