/*
 * Binds DevicesListDataSet rows into recycled row views showing name, IP, an online/offline status
 * background and a favorite icon. The favorite icon is backed by the private "FAVORITES" shared
 * preferences, keyed by serial number. Tapping the heart toggles that preference entry and the
 * icon in place. Tapping the "more" icon fills and shows a bottom sheet with MAC, site, group and
 * labels; that dialog and its view are created once and reused for every item. The sheet's
 * troubleshoot row writes the device into GlobalVariables and starts ToolsActivity, so the
 * adapter's context must be an Activity.
 */
package com.valrorio.arubacentral.android.activities.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.tools.ToolsActivity;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.realmobjects.common.StringModel;

import java.util.List;

public class DevicesListAdapter extends ArrayAdapter<DevicesListDataSet> {

    private BottomSheetDialog sheetDialog;
    private View bottomView;
    private LayoutInflater mInflater;
    /**
     * Both are resolved lazily on the first getView and reused for the adapter's lifetime.
     * outValue holds the borderless ripple for the "more" icon, and inValue holds the bounded
     * ripple for the troubleshoot row. bottomSheet is reached only from a row built by getView, so
     * inValue is already set when it is used.
     */
    private TypedValue outValue, inValue;
    private GlobalVariables globalVariables = GlobalVariables.getInstance();
    /**
     * Field initializers run after super(...) in each constructor, so getContext() is already
     * available here. A serial number present as a key means favorite; the stored boolean value
     * itself is never read.
     */
    private SharedPreferences sharedFavorites = getContext().getSharedPreferences("FAVORITES", Context.MODE_PRIVATE);


    public DevicesListAdapter(Context context, List<DevicesListDataSet> items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }

    public DevicesListAdapter(Context context, DevicesListDataSet[] items) {
        super(context, 0, items);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Recycled rows keep whatever state the previous item left, so every visible property and both
     * click listeners are set again on each call rather than only when inflating.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        if (convertView == null) {
            View view = mInflater.inflate(R.layout.switchlist, parent, false);
            vh = ViewHolder.create((RelativeLayout) view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final DevicesListDataSet item = getItem(position);
        vh.clientName.setText(item.getName());
        vh.ipAddress.setText(item.getIpAddress());

        // Reset to visible first, because a recycled view may have been hidden by an earlier
        // header row.
        vh.status.setVisibility(View.VISIBLE);

        // INVISIBLE keeps the status dot's space in the layout, while GONE removes the "more" icon
        // entirely.
        if (item.getHasHeader()) {
            vh.status.setVisibility(View.INVISIBLE);
            vh.moreImageView.setVisibility(View.GONE);
        }

        // A true status gives the online background; any other value gives the offline one.
        if(item.getUpStatus().equals(true)) {
            vh.status.setBackgroundResource(R.drawable.online_layout);
        } else {
            vh.status.setBackgroundResource(R.drawable.offline_layout);
        }

        // With resolveRefs set to true, resolveAttribute follows the theme reference, so
        // resourceId holds a drawable usable by setBackgroundResource.
        if(outValue==null || inValue==null) {
            outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
            inValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, inValue, true);
        }

        // Favorite state is read from preferences on every bind, so the icon matches the stored
        // set after the list refreshes.
        if (sharedFavorites.contains(item.getSerialNumber())) {
            vh.favoriteImageView.setImageResource(R.drawable.ic_favorite);
        } else {
            vh.favoriteImageView.setImageResource(R.drawable.ic_favorite_border);
        }


        // Visibility is set explicitly here, which also restores the icon on a recycled row that
        // was last used for a header.
        vh.moreImageView.setVisibility(item.getHasHeader() ? View.GONE : View.VISIBLE);
        vh.moreImageView.setBackgroundResource(outValue.resourceId);
        // The listener is replaced on every bind and captures the current item, so a recycled row
        // never opens the sheet for its previous item.
        vh.moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet(item);
            }
        });


        // Toggles by key presence: an existing key is removed, otherwise the serial is added with
        // true. apply() writes asynchronously, and the icon is updated directly without notifying
        // the adapter.
        vh.favoriteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedFavorites.contains(item.getSerialNumber())){
                    sharedFavorites.edit().remove(item.getSerialNumber()).apply();
                    vh.favoriteImageView.setImageResource(R.drawable.ic_favorite_border);
                } else {
                    sharedFavorites.edit().putBoolean(item.getSerialNumber(), true).apply();
                    vh.favoriteImageView.setImageResource(R.drawable.ic_favorite);
                }
            }
        });


        return vh.rootView;
    }

    /**
     * The dialog is built on the first call only. Later calls reuse it and just rebind the text
     * fields and the troubleshoot listener for the given item.
     */
    private void  bottomSheet(final DevicesListDataSet item) {

        if (bottomView == null) {

            sheetDialog = new BottomSheetDialog(getContext());
            bottomView = mInflater.inflate(R.layout.devices_bottom_sheet, null);
            sheetDialog.setContentView(bottomView);

            // After setContentView the sheet's content sits inside the dialog's container view.
            // BottomSheetBehavior.from requires that parent to carry the behavior, and its return
            // value is not kept.
            View parent = (View) bottomView.getParent();
            BottomSheetBehavior.from(parent);
        }

        TextView macTextView = bottomView.findViewById(R.id.macTextView);
        TextView siteTextView = bottomView.findViewById(R.id.siteTextView);
        TextView groupTextView = bottomView.findViewById(R.id.groupTextView);
        TextView labelTextView = bottomView.findViewById(R.id.labelTextView);

        macTextView.setText(item.getMacAddress());
        groupTextView.setText(item.getGroupName());
        siteTextView.setText(item.getSiteName());

        String labels = null;

        // Labels are joined with ", ", so ["a","b"] gives "a, b". With no labels, labels stays
        // null and "-" is shown.
        for (StringModel label : item.getLabelNames()) {
            if(labels != null) {
                labels = labels + ", ";
            }
            labels = (labels==null?"":labels) + label.getValue();
        }

        labelTextView.setText((labels==null)?"-":labels);


        // The troubleshoot listener is set after showing and replaced on every call, so it always
        // refers to the item whose sheet is currently open.
        sheetDialog.show();


        LinearLayout linearLayout = bottomView.findViewById(R.id.troubleshootDevice);
        linearLayout.setBackgroundResource(inValue.resourceId);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The device is passed to the tools screen through shared globals, not extras. The
                // adapter is created with a DevicesListActivity or, for gateway rows, with the
                // GatewayListActivity, whose devices the tools screen names "Gateways".
                globalVariables.troubleshootName = item.getName();
                globalVariables.troubleshootMAC = item.getMacAddress();
                globalVariables.troubleshootSerial = item.getSerialNumber();
                // Analytics and the device type read from the activity are used only when the
                // adapter lives in a DevicesListActivity.
                boolean deviceList = getContext() instanceof DevicesListActivity;
                if (deviceList) {
                    ((DevicesListActivity)getContext()).filterAnalytics("Devices_bottomSheet_troubleshoot_tapped",null);
                }
                Intent intent = new Intent(getContext(), ToolsActivity.class);
                // For example, a DevicesListActivity passes its own deviceType, while any other
                // host sends "Gateways".
                intent.putExtra("DeviceType", deviceList ? ((DevicesListActivity)getContext()).deviceType : "Gateways");
                getContext().startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
            }
        });

    }


    /**
     * Caches each row's child view lookups once per inflated row; getView stores it as the row
     * view's tag.
     */
    private static class ViewHolder {

        public final RelativeLayout rootView;
        public final RelativeLayout listRootView;
        public final TextView clientName;
        public final TextView ipAddress;
        public final ImageView status;
        public final ImageView moreImageView;
        public final ImageView favoriteImageView;


        private ViewHolder(RelativeLayout rootView, RelativeLayout listRootView, TextView clientName, TextView ipAddress, ImageView status, ImageView moreImageView, ImageView favoriteImageView) {
            this.rootView = rootView;
            this.listRootView = listRootView;
            this.clientName = clientName;
            this.ipAddress = ipAddress;
            this.status = status;
            this.moreImageView = moreImageView;
            this.favoriteImageView = favoriteImageView;

        }

        /**
         * The root view must be the RelativeLayout inflated from the row layout, because every
         * field is looked up by id inside it.
         */
        public static ViewHolder create(RelativeLayout rootView) {

            RelativeLayout listRootView = rootView.findViewById(R.id.listRootView);
            TextView clientName = rootView.findViewById(R.id.clientName);
            TextView ipAddress = rootView.findViewById(R.id.ipAddress);
            ImageView status = rootView.findViewById(R.id.status);
            ImageView moreImageView = rootView.findViewById(R.id.moreImageView);
            ImageView favoriteImageView = rootView.findViewById(R.id.favoriteImageView);

            return new ViewHolder(rootView, listRootView, clientName, ipAddress, status, moreImageView, favoriteImageView);
        }
    }

}
