/*
 * Shows a list of one kind of network device, access points, switches or gateways, chosen by the
 * "DeviceType" intent extra, by reading rows from the local Realm store and rebuilding the
 * adapter's list on every read. Network requests run first, and their callbacks re-read Realm.
 * That makes readRealm the one place that applies the active filter (group, site or label from the
 * shared filter config), the search text and the status extra. When a filter is active,
 * refreshList asks the server for the filtered total, and getDeviceList keeps requesting the full
 * list until the stored rows cover that total. A load-more footer appears while fewer rows are
 * shown than the total, and tapping a row starts the detail activity for that device type.
 */
package com.valrorio.arubacentral.android.activities.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.activities.accessPoint.AccessPointDetailsBaseActivity;
import com.valrorio.arubacentral.android.activities.deviceOnboarding.BarcodeScannerActivity;
import com.valrorio.arubacentral.android.activities.gateway.GatewayDetailsBaseActivity;
import com.valrorio.arubacentral.android.activities.switches.SwitchDetailsBaseActivity;
import com.valrorio.arubacentral.android.common.Analytics;
import com.valrorio.arubacentral.android.common.GlobalVariables;
import com.valrorio.arubacentral.android.common.SharedVariables;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackGroupFilter;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackLabelFilter;
import com.valrorio.arubacentral.android.networkcalls.request.AccessPointHTTPRequests;
import com.valrorio.arubacentral.android.networkcalls.request.GatewayHTTPRequests;
import com.valrorio.arubacentral.android.networkcalls.request.SwitchHTTPRequests;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the current query results in fields so that taps and footer counts use the same rows the
 * adapter shows. Filter state lives in the shared GlobalVariables singleton and is overwritten
 * from SharedVariables.filterConfig on every read.
 */
public class DevicesListActivity extends AppCompatActivity {

    Analytics analytics;
    FloatingActionButton addDeviceFAB;
    SwipeRefreshLayout swipeRefresh;
    TextView emptyView;
    ListView listView;

    /**
     * Adapter rows, rebuilt from scratch by readRealm. Row i is built from element i of the
     * current result field, which is how item clicks map back to models.
     */
    ArrayList<DevicesListDataSet> list;
    DevicesListAdapter adapter;
    View footerView;

    /**
     * Chooses the branch in every switch below. Values other than "AccessPoints", "Switches" and
     * "Controllers" only reach the logging default cases.
     */
    String deviceType;
    /**
     * Total used for the load-more footer. Without a filter it is the "DeviceTotalCount" extra, or
     * 0 when that extra is absent; with a filter it is the server's filtered total set by
     * restoreView.
     */
    int totalCount;
    /**
     * Rows of the last read that match the filter and search, before the status narrows them.
     */
    int cachedCount;
    /**
     * Rows of the device type stored when the last unfiltered fetch of the filter loop went out.
     */
    int storedCount;

    // initialize all realms
    Realm realm = Realm.getDefaultInstance();
    /**
     * Latest query results for each type, reassigned by every readRealm. Only the field matching
     * deviceType is set, and item clicks index into it.
     */
    RealmResults<AccessPointModel> accessPointResult;
    RealmResults<SwitchModel> switchesResult;
    RealmResults<GatewayModel> controllerResult;

    // Global Variables
    GlobalVariables globalVariables = GlobalVariables.getInstance();
    SharedVariables sharedVariables = SharedVariables.getInstance();

    // HTTPRequest Class
    AccessPointHTTPRequests accessPointHTTPRequests = new AccessPointHTTPRequests();
    SwitchHTTPRequests switchHTTPRequests = new SwitchHTTPRequests();
    GatewayHTTPRequests gatewayHTTPRequests = new GatewayHTTPRequests();

    /**
     * Status from the "DeviceStatus" extra. When non-null, each read keeps only rows whose status
     * field equals it.
     */
    String statusType = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.devices_menu, menu);
        // Search wiring needs the search item of the inflated menu, so it runs after inflation.
        searchView(menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh_listview_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addDeviceFAB = findViewById(R.id.addItem);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        emptyView = findViewById(R.id.emptyView);
        listView = findViewById(R.id.listView);
        list = new ArrayList<>();
        adapter = new DevicesListAdapter(this, list);
        listView.setAdapter(adapter);

        // Cleared on each creation so that readRealm may attach the load-more footer; readRealm
        // skips the footer while this flag is set.
        globalVariables.filterCall = false;

        analytics = Analytics.initWithContext(this);

        // get the device type
        Intent intent = getIntent();
        deviceType = intent.getStringExtra("DeviceType");
        // get status type
        statusType = intent.getStringExtra("DeviceStatus");
        // get device total count
        totalCount = intent.getIntExtra("DeviceTotalCount", 0);

        // The first read also copies the filter config into the global filter fields, which
        // checkFilter reads next, so this call must come before it.
        readRealm(null);

        // check for filter setting
        checkFilter();

        // list view onClick functions and methods
        listViewOnClick();
    }

    // check for filter settings if not null make the get each device type filter details
    private void checkFilter() {
        // Both filter fields must be set. Since ignoreFilter is false, refreshList then takes the
        // filtered-count path, and the spinner shows until that request's callback runs.
        if (globalVariables.filterType != null && globalVariables.filterName != null) {
            swipeRefresh.setRefreshing(true);
            refreshList(false, false);
        }
    }

    //method to check the types of devices and its list
    private void listViewOnClick() {

        /*
        listView on item click take user to details of each device
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                filterAnalytics("Devices list item tapped", null);
                Intent intent;

                // The position indexes the current result field directly. This works because
                // readRealm builds the list rows in the same order from that same result.
                switch (deviceType) {
                    case "AccessPoints":
                        // Access points and switches hand the selected model over through the
                        // global singleton; gateways pass name and serial number as intent extras
                        // instead.
                        globalVariables.selectedAccessPointModel = accessPointResult.get(position);
                        intent = new Intent(getApplicationContext(), AccessPointDetailsBaseActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
                        break;

                    case "Switches":
                        globalVariables.selectedSwitchModel = switchesResult.get(position);
                        intent = new Intent(getApplicationContext(), SwitchDetailsBaseActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
                        break;

                    case "Controllers":
                        GatewayModel controller = controllerResult.get(position);
                        intent = new Intent(getApplicationContext(), GatewayDetailsBaseActivity.class);
                        intent.putExtra("Name", controller.getName());
                        intent.putExtra("SerialNumber", controller.getSerialNumber());
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.zoom_out);
                        break;

                    default:
                        Log.i("DevicesListActivity()", "Invalid Device Type");
                }
            }
        });

        /*
        List view swipe refresh
         */
        swipeRefresh.setColorSchemeResources(R.color.themeColor, R.color.colorPallet_1, R.color.colorPallet_2, R.color.colorPallet_3);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                filterAnalytics("Devices swipe refresh pulled", null);
                // Clearing first empties the screen while loading. pullToRefresh true only reaches
                // the unfiltered path, because the filtered count requests take no such flag.
                listView.removeFooterView(footerView);
                list.clear();
                adapter.notifyDataSetChanged();

                refreshList(true, false);
            }
        });

    }

    /**
     * Shows the add button and, on tap, opens the barcode scanner with a slide-up transition.
     */
    private void floatingActionOnClick() {
        addDeviceFAB.show();
        addDeviceFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterAnalytics("Device onBoarding FAB tapped", null);
                Intent intent = new Intent(DevicesListActivity.this, BarcodeScannerActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.zoom_out);
            }
        });
    }

    /*
    create a method to get each device list
    @param: pull to refresh
    @param: Ignore Filter
     */
    private void refreshList(Boolean pullToRefresh, Boolean ignoreFilter) {
        // Each device type has two paths. With no filter name, or with ignoreFilter true, the full
        // list is requested and the callback re-reads Realm. Otherwise only the filtered total is
        // requested and restoreView takes over. groupFilter is true only for filter type "GROUP",
        // so SITE and every other type use the label count request.
        String filterName = globalVariables.filterName;
        boolean groupFilter = globalVariables.filterType != null && globalVariables.filterType.equals("GROUP");

        switch (deviceType) {
            case "AccessPoints":
                if (filterName == null || ignoreFilter) {
                    accessPointHTTPRequests.getAccessPointList(pullToRefresh, new RequestCallback() {
                        @Override
                        public void responseStatus(Boolean success) {
                            // The success flag is not read: the spinner stops and Realm is re-read
                            // either way. getDeviceList returns at once when no filter is set, so
                            // here this is only a refresh; when ignoreFilter is true during an
                            // active filter, it continues the fetch loop.
                            footerView(true);
                            swipeRefresh.setRefreshing(false);
                            readRealm(null);
                            getDeviceList(accessPointResult.size());
                        }
                    });
                } else {
                    if (groupFilter) {
                        accessPointHTTPRequests.getAccessPointGroupFilterTotalCount(filterName, new RequestCallbackGroupFilter() {
                            @Override
                            public void RequestCallbackGroupFilter(Boolean success, int APTotal) {
                                // The size argument comes from the result of the previous read,
                                // evaluated before restoreView re-reads Realm. getDeviceList uses
                                // it only in its log line.
                                restoreView(APTotal, accessPointResult.size());
                            }
                        });
                    } else {
                        accessPointHTTPRequests.getAccessPointLabelFilterTotalCount(filterName, new RequestCallbackLabelFilter() {
                            @Override
                            public void RequestCallbackLabelFilter(Boolean success, int APTotal) {
                                restoreView(APTotal, accessPointResult.size());
                            }
                        });
                    }
                }
                break;

            case "Switches":
                if (filterName == null || ignoreFilter) {
                    switchHTTPRequests.getSwitchList(pullToRefresh, new RequestCallback() {
                        @Override
                        public void responseStatus(Boolean success) {
                            swipeRefresh.setRefreshing(false);
                            footerView(true);
                            readRealm(null);
                            getDeviceList(switchesResult.size());
                        }
                    });
                } else {
                    if (groupFilter) {
                        switchHTTPRequests.getSwitchesGroupFilterTotalCount(filterName, new RequestCallbackGroupFilter() {
                            @Override
                            public void RequestCallbackGroupFilter(Boolean success, int SWTotal) {
                                restoreView(SWTotal, switchesResult.size());
                            }
                        });
                    } else {
                        switchHTTPRequests.getSwitchesLabelFilterTotalCount(filterName, new RequestCallbackLabelFilter() {
                            @Override
                            public void RequestCallbackLabelFilter(Boolean success, int SWTotal) {
                                restoreView(SWTotal, switchesResult.size());
                            }
                        });
                    }
                }
                break;

            case "Controllers":
                if (filterName == null || ignoreFilter) {
                    gatewayHTTPRequests.getGatewayList(pullToRefresh, new RequestCallback() {
                        @Override
                        public void responseStatus(Boolean success) {
                            swipeRefresh.setRefreshing(false);
                            footerView(true);
                            readRealm(null);
                            getDeviceList(controllerResult.size());
                        }
                    });
                } else {
                    if (groupFilter) {
                        gatewayHTTPRequests.getGatewayGroupFilterTotalCount(filterName, new RequestCallbackGroupFilter() {
                            @Override
                            public void RequestCallbackGroupFilter(Boolean success, int GTotal) {
                                restoreView(GTotal, controllerResult.size());
                            }
                        });
                    } else {
                        gatewayHTTPRequests.getGatewayLabelFilterTotalCount(filterName, new RequestCallbackLabelFilter() {
                            @Override
                            public void RequestCallbackLabelFilter(Boolean success, int GTotal) {
                                restoreView(GTotal, controllerResult.size());
                            }
                        });
                    }
                }
                break;

            default:
                Log.i("DevicesListActivity()", "Invalid Device Type");
        }
    }

    // restore the responses to its devices
    void restoreView(int filterTotal, int size) {
        // Replaces totalCount with the server's filtered total, then re-reads so that cachedCount
        // reflects the current filter before the loop check runs.
        swipeRefresh.setRefreshing(false);
        totalCount = filterTotal;
        // -1 can never equal a real row count, so the first check after a count response always
        // starts a full fetch when the total exceeds cachedCount. For example, with a total of 80
        // and a cachedCount of 30, a fetch goes out; if the next fetch leaves the stored count
        // unchanged, the loop stops.
        storedCount = -1;
        readRealm(null);
        getDeviceList(size);
    }

    // when filter hit the method will get the device list after filter realm
    void getDeviceList(int size) {
        // Only the filter loop uses this method; plain reads with no filter name stop here.
        if (globalVariables.filterName == null) {
            return;
        }

        // While a filter is active and the server's filtered total exceeds the number of rows
        // stored locally, fetch again without the filter. That fetch's callback re-reads and comes
        // back here, so this repeats until the counts match or a fetch stores no new row (the list
        // is all stored, or the fetch failed). For example, a total of 120 against 50 local rows
        // fetches again and shows the spinner; once 120 rows are stored, the footer text returns.
        Class<? extends RealmObject> model = deviceType.equals("Switches") ? SwitchModel.class
                : deviceType.equals("Controllers") ? GatewayModel.class : AccessPointModel.class;
        // Counts every stored row of the type, regardless of filter, search or status, so the loop
        // only sees whether a fetch added rows. Any type other than Switches or Controllers counts
        // access point rows.
        int stored = realm.where(model).findAll().size();
        // cachedCount comes from the readRealm just run in restoreView or in the fetch callback.
        // It counts filter and search matches taken before status narrowing.
        if (totalCount > cachedCount && stored != storedCount) {
            storedCount = stored;
            refreshList(false, true);
            // The footer shows its spinner while the next fetch is out; the else branch brings the
            // text back once the loop ends.
            footerView(false);
        } else {
            footerView(true);
        }
        Log.i("Device: " + deviceType, " FilterType: " + globalVariables.filterType
                + " FilterName: " + globalVariables.filterName
                + " FilterTotal: " + totalCount
                + " FilterRealm: " + size);
    }

    /*
    create a method to read realm db
    String pass the searchText to get results
     */
    private void readRealm(String searchText) {
        // Each branch sets the title, reloads the filter globals from config, queries, records
        // cachedCount, narrows by status and then rebuilds the list. Without search text the
        // filter applies when either filter field is set. With search text the name is matched as
        // a case-insensitive substring, and the filter is added only when filterName is set.
        switch (deviceType) {
            case "AccessPoints":
                getSupportActionBar().setTitle(R.string.access_points);
                // Runs on every read, so a filter changed elsewhere takes effect on resume. A null
                // config clears both globals.
                getFilterInfo(sharedVariables.filterConfig);
                if (searchText == null) {
                    if (globalVariables.filterName == null && globalVariables.filterType == null) {
                        accessPointResult = realm.where(AccessPointModel.class).findAll();
                    } else {
                        // queryString picks the field for the filter type: GROUP compares
                        // groupName, SITE compares site, and other types match any label value.
                        accessPointResult = realm.where(AccessPointModel.class).equalTo(queryString(), globalVariables.filterName).findAll();
                    }
                } else {
                    if (globalVariables.filterName == null) {
                        accessPointResult = realm.where(AccessPointModel.class).contains("name", searchText, Case.INSENSITIVE).findAll();
                    } else {
                        accessPointResult = realm.where(AccessPointModel.class).contains("name", searchText, Case.INSENSITIVE).equalTo(queryString(), globalVariables.filterName).findAll();
                    }
                }

                // Taken before status narrowing, so getDeviceList compares the server total with
                // all filter matches, not only those with the chosen status. For example, with 40
                // filtered rows of which 10 have status "Up", and "Up" passed in, cachedCount is
                // 40 and the list shows 10.
                cachedCount = accessPointResult.size();
                if (statusType != null) {
                    // Narrows the existing result with a further query on it rather than starting
                    // a new query on the table.
                    accessPointResult = accessPointResult.where().equalTo("status", statusType).findAll();
                }

                list.clear();
                for (AccessPointModel apModel : accessPointResult) {
                    DevicesListDataSet dataSet = new DevicesListDataSet();
                    dataSet.setName(apModel.getName());
                    dataSet.setSerialNumber(apModel.getSerialNumber());
                    dataSet.setMacAddress(apModel.getMacAddress());
                    dataSet.setIpAddress(apModel.getIpAddress());
                    dataSet.setSiteName(apModel.getSite());
                    dataSet.setGroupName(apModel.getGroupName());
                    dataSet.setLabelNames(apModel.getLabels());
                    // Any status other than exactly "Up" marks the row as not up.
                    if (apModel.getStatus().equals("Up")) {
                        dataSet.setUpStatus(true);
                    } else {
                        dataSet.setUpStatus(false);
                    }
                    list.add(dataSet);
                }

                // The load-more footer belongs only to the paged list: no search text and no
                // filterCall.
                if (searchText == null && !globalVariables.filterCall) {
                    // The count passed here is taken before status narrowing, so the footer
                    // compares all filter matches with totalCount.
                    addLoadMore(cachedCount);
                }
                break;

            case "Switches":
                getSupportActionBar().setTitle(R.string.switches);
                getFilterInfo(sharedVariables.filterConfig);
                if (searchText == null) {
                    if (globalVariables.filterName == null && globalVariables.filterType == null) {
                        switchesResult = realm.where(SwitchModel.class).findAll();
                    } else {
                        switchesResult = realm.where(SwitchModel.class).equalTo(queryString(), globalVariables.filterName).findAll();
                    }
                } else {
                    if (globalVariables.filterName == null) {
                        switchesResult = realm.where(SwitchModel.class).contains("name", searchText, Case.INSENSITIVE).findAll();
                    } else {
                        switchesResult = realm.where(SwitchModel.class).contains("name", searchText, Case.INSENSITIVE).equalTo(queryString(), globalVariables.filterName).findAll();
                    }
                }

                cachedCount = switchesResult.size();
                if (statusType != null) {
                    switchesResult = switchesResult.where().equalTo("status", statusType).findAll();
                }

                list.clear();
                for (SwitchModel model : switchesResult) {
                    DevicesListDataSet dataSet = new DevicesListDataSet();
                    dataSet.setName(model.getName());
                    dataSet.setSerialNumber(model.getSerialNumber());
                    dataSet.setMacAddress(model.getMacAddress());
                    dataSet.setIpAddress(model.getIpAddress());
                    dataSet.setSiteName(model.getSite());
                    dataSet.setGroupName(model.getGroupName());
                    dataSet.setLabelNames(model.getLabels());
                    if (model.getStatus().equals("Up")) {
                        dataSet.setUpStatus(true);
                    } else {
                        dataSet.setUpStatus(false);
                    }
                    list.add(dataSet);
                }

                if (searchText == null && !globalVariables.filterCall) {
                    addLoadMore(cachedCount);
                }
                break;

            case "Controllers":
                getSupportActionBar().setTitle(R.string.gateways);
                getFilterInfo(sharedVariables.filterConfig);
                if (searchText == null) {
                    if (globalVariables.filterName == null && globalVariables.filterType == null) {
                        controllerResult = realm.where(GatewayModel.class).findAll();
                    } else {
                        controllerResult = realm.where(GatewayModel.class).equalTo(queryString(), globalVariables.filterName).findAll();
                    }
                } else {
                    // Gateway searches match on name only; no filter condition is added here.
                    controllerResult = realm.where(GatewayModel.class).contains("name", searchText, Case.INSENSITIVE).findAll();
                }

                cachedCount = controllerResult.size();
                if (statusType != null) {
                    controllerResult = controllerResult.where().equalTo("status", statusType).findAll();
                }

                list.clear();
                for (GatewayModel model : controllerResult) {
                    DevicesListDataSet dataSet = new DevicesListDataSet();
                    dataSet.setName(model.getName());
                    dataSet.setSerialNumber(model.getSerialNumber());
                    dataSet.setMacAddress(model.getMacAddress());
                    dataSet.setIpAddress(model.getIpAddress());
                    dataSet.setSiteName(model.getSite());
                    dataSet.setGroupName(model.getGroupName());
                    dataSet.setLabelNames(model.getLabels());
                    if (model.getStatus().equals("Up")) {
                        dataSet.setUpStatus(true);
                    } else {
                        dataSet.setUpStatus(false);
                    }
                    list.add(dataSet);
                }

                // For gateways the footer is also skipped when a status is set, and it is sized by
                // the status-narrowed result instead of cachedCount.
                if (searchText == null && !globalVariables.filterCall && statusType == null) {
                    addLoadMore(controllerResult.size());
                }
                break;

            default:
                Log.i("DevicesListActivity()", "Invalid Device Type");

        }

        // only append the status to the title when one was passed in
        if (getIntent().getStringExtra("DeviceStatus") != null) {
            String title = getSupportActionBar().getTitle() + " - " + getIntent().getStringExtra("DeviceStatus");
            getSupportActionBar().setTitle(title);
        }
        // setEmptyView shows this text only while the adapter has no rows.
        emptyView.setText("No devices to display");
        listView.setEmptyView(emptyView);
        Log.i("DeviceListActivity()", "Read realm(): " + deviceType);
        // The list was changed in place, so the adapter must be told before the ListView redraws.
        adapter.notifyDataSetChanged();
    }

    // read the filter type and name from the filter config
    private void getFilterInfo(HashMap<String, String> filter) {
        // A null map clears both fields. Otherwise a missing key becomes null, so a config with
        // only one of the keys leaves the other field null.
        if (filter == null) {
            globalVariables.filterType = null;
            globalVariables.filterName = null;
        } else {
            globalVariables.filterType = filter.get("FilterType");
            globalVariables.filterName = filter.get("FilterName");
        }
    }

    /*
    add the loadmore option where user can load more devices on the list
     */
    private void addLoadMore(int size) {
        // without a filter the total count comes from the intent
        if (globalVariables.filterName == null) {
            // Re-read on each call so that a filtered total left by restoreView is replaced once
            // the filter is cleared.
            totalCount = getIntent().getIntExtra("DeviceTotalCount", 0);
        }
        if (footerView == null) {
            // Inflated once and reused, so the add and remove calls always refer to the same view.
            footerView = LayoutInflater.from(this).inflate(R.layout.view_footer, null, false);
        }

        // The footer is added only when rows fall short of the total and none is attached, which
        // keeps repeated reads from stacking footers. It is removed only on an exact match, so a
        // size above the total leaves it as it is. For example, a total of 100 with 60 rows adds
        // it, and reaching 100 rows removes it.
        if (size < totalCount && listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spinner shows while loading. When a filter is active, this call requests
                    // the filtered count rather than the list.
                    footerView(false);
                    refreshList(false, false);
                    filterAnalytics("Devices list load more tapped", null);
                }
            });
        } else if (size == totalCount && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
            adapter.notifyDataSetChanged();
        }
    }

    /*
    method to search options to search in realm db
    via device name
     */
    private void searchView(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                filterAnalytics("Devices search expanded", s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Log.i("searchView()", "Search text: " + s);
                // Every keystroke re-queries Realm and rebuilds the list. Non-null search text
                // means no footer is added, and returning false leaves default handling to the
                // search view.
                readRealm(s);
                return false;
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The footer is removed while searching, since search reads never add it.
                listView.removeFooterView(footerView);
                adapter.notifyDataSetChanged();
                filterAnalytics("Devices search expanded", null);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Re-reading without search text restores the full list and lets addLoadMore
                // re-attach the footer if rows still fall short.
                readRealm(null);
                filterAnalytics("Devices search collapsed", null);
                return true;
            }
        });
    }

    /**
     * Maps the filter type to a Realm field path. GROUP and SITE match fixed fields, and any other
     * type matches through labels.value. filterType is dereferenced here, so callers must have it
     * non-null.
     */
    private String queryString() {
        if (globalVariables.filterType.equals("GROUP")) {
            return "groupName";
        } else if (globalVariables.filterType.equals("SITE")) {
            return "site";
        } else {
            return "labels.value";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // when toolbar back button press finish the activity
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Android calls this after onCreate as well, so on first launch the read and the filter
        // check run a second time. On return from a detail or scanner screen, they pick up changed
        // data or filter config.
        super.onResume();

        // reload the list from realm
        readRealm(null);
        // check if filter is null or not
        checkFilter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the footer between its text and its progress view: true shows the text, false shows
     * the spinner. Does nothing before addLoadMore has inflated the footer.
     */
    void footerView(Boolean hasLoaded) {
        if (footerView != null) {
            if (hasLoaded) {
                footerView.findViewById(R.id.footerText).setVisibility(View.VISIBLE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.GONE);
            } else {
                footerView.findViewById(R.id.footerText).setVisibility(View.GONE);
                footerView.findViewById(R.id.footerProgress).setVisibility(View.VISIBLE);
            }
        }
    }

    void filterAnalytics(String event, String searchText) {
        // Always records the device type and the current totalCount. Filter type and name are
        // added only while a filter name is set, and status and search text only when present. The
        // event is then logged under the screen name "DeviceListActivity".
        HashMap<String, Object> map = new HashMap<>();
        map.put("Device Type", deviceType);
        map.put("Device Total", totalCount);
        if (globalVariables.filterName != null) {
            map.put("Filter Type", globalVariables.filterType);
            map.put("Filter Name", globalVariables.filterName);
        }
        if (statusType != null) {
            map.put("Status Type", statusType);
        }
        if (searchText != null) {
            map.put("Search Text", searchText);
        }
        analytics.logMixpanelEvent(event, "DeviceListActivity", map);
    }
}
