package com.valrorio.arubacentral.android.networkcalls.request;

import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallback;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackGroupFilter;
import com.valrorio.arubacentral.android.networkcalls.callback.RequestCallbackLabelFilter;
import com.valrorio.arubacentral.android.realmobjects.gateway.GatewayModel;

/**
 * Gateway list and filter totals. Each call refreshes the access token first when it has expired.
 */
public class GatewayHTTPRequests extends DeviceHTTPRequests {

    /**
     * The gateway screens only ever load the first page, so a page holds this many gateways.
     */
    private static final int PAGE_SIZE = 1000;

    /**
     * Loads the next page of gateways ("mcs"), or the first one after deleting the cached list
     * when doRefresh is true. The total lands in StatusModel's gateway total.
     */
    public void getGatewayList(Boolean doRefresh, RequestCallback requestCallback) {
        getDeviceList(doRefresh, GatewayModel.class, "gateway",
                (networkOperations, offset, accessToken) -> networkOperations.getPaginationGatewayList(offset, PAGE_SIZE, accessToken),
                page -> parser.parseGatewayList(page), requestCallback);
    }

    public void getGatewayGroupFilterTotalCount(final String groupName, RequestCallbackGroupFilter callback) {
        getFilterTotalCount((networkOperations, accessToken) -> networkOperations.getGatewayGroupFilterTotalCount(1, true, groupName, accessToken),
                callback::RequestCallbackGroupFilter);
    }

    public void getGatewayLabelFilterTotalCount(final String labelName, RequestCallbackLabelFilter callback) {
        getFilterTotalCount((networkOperations, accessToken) -> networkOperations.getGatewayLabelFilterTotalCount(1, true, labelName, accessToken),
                callback::RequestCallbackLabelFilter);
    }
}
