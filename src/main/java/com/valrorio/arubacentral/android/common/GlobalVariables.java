package com.valrorio.arubacentral.android.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.client.WiredClientsModel;
import com.valrorio.arubacentral.android.realmobjects.client.WirelessClientModel;
import com.valrorio.arubacentral.android.realmobjects.common.LoggedInCustomerModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchPortModel;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Locale;

/**
 * Process-wide state shared by every screen: the chosen cluster, the signed-in customer and its
 * access token, the selected device or client, and the time range the charts ask for. All times
 * are epoch seconds.
 */
public class GlobalVariables {

    private static final GlobalVariables instance = new GlobalVariables();

    /**
     * The range used while the signed-in customer has none stored: 3 hours.
     */
    private static final int DEFAULT_TIME_RANGE = 10800;

    /**
     * Placeholder onboarding key; the stand-in server's data file holds the same value.
     */
    public final String SECRET_KEY = "standin-onboarding-key";

    /**
     * The cluster host, its base URL without a trailing slash, and the URLs that follow it.
     */
    public String cdp;
    public String cdpUrl;
    public String ordersURL;
    public String hpeSSOURL;

    public String accessToken;
    public LoggedInCustomerModel loggedInCustomer;

    /**
     * Cached data younger than this many seconds is shown without a new request.
     */
    public long dataRefreshInterval = 300;

    /**
     * The sample interval of the selected time range; getTimeRange() brings it in line with the
     * stored range each time it runs.
     */
    public String interval = getIntervalForSelectedTimeRange(DEFAULT_TIME_RANGE);
    public boolean overviewTimeRangeChanged;
    public boolean timeRangeChanged;

    public boolean filterCall;
    /**
     * Read by the group and label filters, which nothing tells the device type: they start on
     * access points. The port tiles likewise start on the operation state.
     */
    public String filterDevice = "AccessPoints";
    public String filterName;
    public String filterType;
    public HashMap<String, String> accessPointFilter;
    public HashMap<String, String> switchFilter;
    public HashMap<String, String> controllersFilter;

    public AccessPointModel selectedAccessPointModel;
    public SwitchModel selectedSwitchModel;
    public SwitchPortModel selectedPortDetailsModel;
    public String selectedPortState = "OPERATION";
    public WiredClientsModel selectedWiredClientModel;
    public WirelessClientModel selectedWirelessClientModel;

    public String troubleshootName;
    public String troubleshootMAC;
    public String troubleshootSerial;

    /**
     * Starts on the login screen's default cluster, so a network client can be built before any
     * cluster is chosen.
     */
    private GlobalVariables() {
        setCdp("app1-apigw.central.valrorio.com");
    }

    public static GlobalVariables getInstance() {
        return instance;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Points the app at a cluster. A bare host gets "https://" before it; a value that already has
     * a scheme, such as "http://127.0.0.1:8080", is kept.
     */
    public void setCdp(String host) {
        cdp = host;
        String url = host.contains("://") ? host : "https://" + host;
        cdpUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        ordersURL = cdpUrl;
        hpeSSOURL = cdpUrl + "/oauth2/authorize/central?response_type=code&scope=all";
    }

    /**
     * Makes the customer the signed-in one and points the app at the cluster it signed in to.
     */
    public void setLoggedInCustomer(LoggedInCustomerModel customer) {
        loggedInCustomer = customer;
        if (customer != null && customer.getCdpPointed() != null && !customer.getCdpPointed().isEmpty()) {
            setCdp(customer.getCdpPointed());
        }
        getTimeRange();
    }

    public String getClientId() {
        return "standin-client-id";
    }

    public String getClientSecret() {
        return "standin-client-secret";
    }

    public long getCurrentTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * The time range stored on the signed-in customer in seconds, 3 hours when none is stored.
     * It also sets interval to match.
     */
    public int getTimeRange() {
        LoggedInCustomerModel customer = Realm.getDefaultInstance().where(LoggedInCustomerModel.class).findFirst();
        int timeRange = customer == null || customer.getSelectedTimeRange() <= 0 ? DEFAULT_TIME_RANGE : (int) customer.getSelectedTimeRange();
        interval = getIntervalForSelectedTimeRange(timeRange);
        return timeRange;
    }

    public long fromTimeStamp() {
        return getCurrentTimeStamp() - getTimeRange();
    }

    public long toTimeStamp() {
        return getCurrentTimeStamp();
    }

    /**
     * Short name of a time range, e.g. "3H" for 10800 seconds; it is also the timerange value of
     * the gateway requests.
     */
    public String getTimeRangeString(int timeRange) {
        switch (timeRange) {
            case 86400:
                return "1D";
            case 604800:
                return "1W";
            case 2592000:
                return "1M";
            case 7776000:
                return "3M";
            default:
                return "3H";
        }
    }

    /**
     * Sample interval for a time range: 5 minutes for 3 hours, an hour up to a week, a day above.
     */
    public String getIntervalForSelectedTimeRange(int timeRange) {
        if (timeRange <= 10800) {
            return "5minutes";
        }
        return timeRange <= 604800 ? "1hour" : "1day";
    }

    /**
     * Uptime text, e.g. "2d 3h 4m" for 183840 seconds.
     */
    public String convertSecondsIntoTimeString(long seconds) {
        return String.format(Locale.US, "%dd %dh %dm", seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60);
    }

    /**
     * Enables or disables a menu item; a disabled item's icon is drawn faded.
     */
    public void activateActionbarDoneItem(boolean enable, int menuItemId, Menu menu, Resources resources) {
        MenuItem item = menu.findItem(menuItemId);
        if (item == null) {
            return;
        }
        item.setEnabled(enable);
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.mutate().setAlpha(enable ? 255 : 100);
        }
    }
}
