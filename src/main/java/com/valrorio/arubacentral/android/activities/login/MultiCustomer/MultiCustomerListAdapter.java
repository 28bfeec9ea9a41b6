/*
 * Shows a list of customer entries, one row per entry, and each row displays that entry's name.
 * getView inflates a row only when no recycled view is passed in. It stores a ViewHolder in the
 * row's tag and reuses that holder on later calls, so the name TextView is looked up only once per
 * row view.
 */
package com.valrorio.arubacentral.android.activities.login.MultiCustomer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;

import java.util.List;

@Deprecated
public class MultiCustomerListAdapter extends ArrayAdapter<MultiCustomerListDataSet>
{
    private LayoutInflater mInflater;

    private static class ViewHolder
    {

        public final TextView customerName;
        public final RelativeLayout container;

        private ViewHolder(RelativeLayout container,TextView customerName)
        {

            this.customerName = customerName;
            this.container = container;
        }

        /**
         * Finds the name TextView inside an inflated row. The container is kept so that getView
         * can return the same view it has just bound.
         */
        public static ViewHolder create(RelativeLayout container)
        {
            TextView customerName = container.findViewById(R.id.multi_customer_list_item_name);
            return new ViewHolder(container,customerName);
        }
    }

    public MultiCustomerListAdapter(Context context, List<MultiCustomerListDataSet> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row creation.
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }

    public MultiCustomerListAdapter(Context context, MultiCustomerListDataSet[] objects) {
        super(context, 0, objects);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_muti_customer_selection, parent, false);
            // The cast requires the row layout's root to be a RelativeLayout, or this line throws
            // ClassCastException.
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            // A recycled view only ever comes from the branch above, so its tag already holds a
            // ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        MultiCustomerListDataSet multiCustomerListDataSet = getItem(position);

        holder.customerName.setText(multiCustomerListDataSet.getName());
        return holder.container;
    }
}
