package com.valrorio.arubacentral.android.networkcalls.request;

import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackGroupFilter;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackLabelFilter;
import com.valrorio.arubacentral.android.realmobjects.accessPoint.AccessPointModel;

/**
 * Access point list and filter totals. Each call refreshes the access token first when it has
 * expired.
 */
public class AccessPointHTTPRequests extends DeviceHTTPRequests {

    /**
     * Loads the next page of access points ("aps"), or the first one after deleting the cached
     * list when doRefresh is true. The total lands in StatusModel's access point total.
     */
    public void getAccessPointList(Boolean doRefresh, RequestCallback requestCallback) {
        getDeviceList(doRefresh, AccessPointModel.class, "accessPoint",
                (networkOperations, offset, accessToken) -> networkOperations.getPaginationAccessPointList(offset, accessToken),
                page -> parser.parseAccessPointList(page), requestCallback);
    }

    public void getAccessPointGroupFilterTotalCount(final String groupName, RequestCallbackGroupFilter callback) {
        getFilterTotalCount((networkOperations, accessToken) -> networkOperations.getAccessPointGroupFilterTotalCount(1, true, groupName, accessToken),
                callback::RequestCallbackGroupFilter);
    }

    public void getAccessPointLabelFilterTotalCount(final String labelName, RequestCallbackLabelFilter callback) {
        getFilterTotalCount((networkOperations, accessToken) -> networkOperations.getAccessPointLabelFilterTotalCount(1, true, labelName, accessToken),
                callback::RequestCallbackLabelFilter);
    }
}
