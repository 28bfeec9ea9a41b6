package com.valrorio.arubacentral.android.networkcalls.request;

import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackGroupFilter;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackLabelFilter;
import com.valrorio.arubacentral.android.realmobjects.switches.SwitchModel;

/**
 * Switch list and filter totals. Each call refreshes the access token first when it has expired.
 */
public class SwitchHTTPRequests extends DeviceHTTPRequests {

    /**
     * Loads the next page of switches ("switches"), or the first one after deleting the cached
     * list when doRefresh is true. The total lands in StatusModel's switch total.
     */
    public void getSwitchList(Boolean doRefresh, RequestCallback requestCallback) {
        getDeviceList(doRefresh, SwitchModel.class, "switches",
                (networkOperations, offset, accessToken) -> networkOperations.getPaginationSwitchesList(offset, accessToken),
                page -> parser.parseSwitchList(page), requestCallback);
    }

    public void getSwitchesGroupFilterTotalCount(final String groupName, RequestCallbackGroupFilter callback) {
        getFilterTotalCount((networkOperations, accessToken) -> networkOperations.getSwitchesGroupFilterTotalCount(1, true, groupName, accessToken),
                callback::RequestCallbackGroupFilter);
    }

    public void getSwitchesLabelFilterTotalCount(final String labelName, RequestCallbackLabelFilter callback) {
        getFilterTotalCount((networkOperations, accessToken) -> networkOperations.getSwitchesLabelFilterTotalCount(1, true, labelName, accessToken),
                callback::RequestCallbackLabelFilter);
    }
}
