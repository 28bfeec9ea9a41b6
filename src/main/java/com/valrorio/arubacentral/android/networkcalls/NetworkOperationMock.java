/*
 * Stands in for the service interface by answering calls with JSON assets bundled in the app
 * instead of network round trips. Each overridden method picks an asset path. readFile loads that
 * asset as an application/json ResponseBody, and BehaviorDelegate.returningResponse takes the
 * body, so calling the same method on the proxy it returns yields a Call timed by the
 * NetworkBehavior set up in NetworkClient.getMock. Request arguments are forwarded to that proxy,
 * but apart from a status or type value in a few methods they do not change which file is served.
 * Asset reads go through InitializationActivity.getInstance(), so that activity instance must be
 * available whenever a call is made.
 */
package com.valrorio.arubacentral.android.networkcalls;

import android.util.Log;

import com.valrorio.arubacentral.android.activities.deviceOnboarding.BarcodeDetails;
import com.valrorio.arubacentral.android.activities.initialization.InitializationActivity;
import com.valrorio.arubacentral.android.networkcalls.requestBody.AuthCodePOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.LoginCredentialsPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.LoginSessionPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.TroubleShootingPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.networkcalls.response.AuthCodeResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.mock.BehaviorDelegate;

/**
 * <P>
 *     This class is used to create a MOCK of the {@link NetworkOperations} class.
 *     Retrofit offers a Mock client for our services declared as interface.
 *     Using the 'Behavior Delegate', an interface is created of the original
 *     service that implements the same method but returns the MockCall object
 *     instead of the Call object.
 *     That MockCall object then replaces the Call object being returned by the
 *     original service interface. The interface methods returns Call objects
 *     that wraps the response as ResponseBody class which is created from a Json file.
 * </P>
 */
class NetworkOperationMock implements NetworkOperations {

    /**
     * Proxy source from MockRetrofit; each method hands it a body through returningResponse, then
     * invokes the matching method on the proxy that comes back.
     */
    BehaviorDelegate<NetworkOperations> delegate;

    /**
     * NetworkClient.getMock supplies the delegate, built over a Retrofit with a fixed mock base
     * URL, a 1000 ms delay and 90% variance.
     */
    public NetworkOperationMock(BehaviorDelegate<NetworkOperations> delegate) {
        this.delegate = delegate;
    }



    @Override
    public Call<ResponseBody> getNewUserSession(@Query("client_id") String client_id, @Query("client_secret") String client_secret, @Body LoginCredentialsPOSTBody loginCredentials) {
        // readFile runs when this method is called, not when the Call executes, so the asset is
        // loaded and logged even if the Call is never enqueued; a failed read hands null to
        // returningResponse.
        return delegate.returningResponse(readFile("GatewayToken/Get_Access_Token")).getNewUserSession(client_id, client_secret, loginCredentials);
    }

    @Override
    public Call<ResponseBody> checkTwoFactorAuth() {
        return null;
    }

    @Override
    public Call<AuthCodeResponse> generateAuthCode(@Query("client_id") String client_id, @Query("client_secret") String client_secret, @Body LoginSessionPOSTBody loginSessionDetails, @Header("Cookie") String sessionCookie, @Header("X-CSRF-Token")  String csrfToken) {
        // Uses the same asset as getAuthCode, so both auth-code flows get identical content
        // whatever session cookie or CSRF token is passed.
        return delegate.returningResponse(readFile("GatewayToken/Get_Auth_Code")).generateAuthCode(client_id, client_secret, loginSessionDetails, sessionCookie, csrfToken);
    }

    @Override
    public Call<ResponseBody> getCustomersList() {
        // Serves the Get_Access_Token asset, the same file used by getNewUserSession and
        // getAccessToken.
        return delegate.returningResponse(readFile("GatewayToken/Get_Access_Token")).getCustomersList();
    }

    @Override
    public Call<APIGWTokenDetails> getAccessToken(@Query("client_id") String client_id, @Query("client_secret") String client_secret, @Query("code") String code) {
        // client_id, client_secret and code only reach the proxy; the token content returned is
        // that of Get_Access_Token for any inputs.
        return delegate.returningResponse(readFile("GatewayToken/Get_Access_Token")).getAccessToken(client_id, client_secret, code);
    }

    @Override
    public Call<APIGWTokenDetails> refreshAccessToken(@Query("client_id") String client_id, @Query("client_secret") String client_secret, @Query("refresh_token") String refresh_token, @Query("grant_type") String grant_type) {
        // Has its own Refresh_Access_Token asset, so refresh and first-time token calls can carry
        // different content; refresh_token and grant_type do not affect the choice.
        return delegate.returningResponse(readFile("GatewayToken/Refresh_Access_Token")).refreshAccessToken(client_id, client_secret, refresh_token, grant_type);
    }

    @Override
    public Call<AuthCodeResponse> getAuthCode(@Query("client_id") String client_id, @Query("client_secret") String client_secret, @Body AuthCodePOSTBody auth_code_post, @Header("customer_id") String customer_id,  @Header("Cookie") String sessionCookie, @Header("X-CSRF-Token")  String csrfToken) {
        // customer_id and the header values are forwarded unchanged, but the content is the same
        // Get_Auth_Code file for every customer.
        return delegate.returningResponse(readFile("GatewayToken/Get_Auth_Code")).getAuthCode(client_id, client_secret, auth_code_post, customer_id, sessionCookie, csrfToken);
    }

    @Override
    public Call<ResponseBody> verifyScannedBarcodes(@Query("access_token") String access_token, @Header("Content-Type") String contentType, @Body ArrayList<BarcodeDetails> listBarcodes) {
        return null;
    }

    @Override
    public Call<ResponseBody> onboardVerifiedDevices(@Query("access_token") String access_token, @Header("Content-Type") String contentType, @Body ArrayList<BarcodeDetails> listBarcodes) {
        return null;
    }

    @Override
    public Call<ResponseBody> getTopAPList(@Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp,@Query("to_timestamp") long to_timestamp) {
        // The interval and timestamps pass to the proxy only; any time window yields the same
        // Top_N_Access_Points data.
        return delegate.returningResponse(readFile("Overview/Top_N_Access_Points")).getTopAPList(access_token, interval, from_timestamp, to_timestamp);
    }


    @Override
    public Call<ResponseBody> getTopClientList(@Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp,@Query("to_timestamp") long to_timestamp) {
        // As with getTopAPList, the reply ignores the time window and comes from Top_N_Clients.
        return delegate.returningResponse(readFile("Overview/Top_N_Clients")).getTopClientList(access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getBandwidthUsage(@Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp,@Query("to_timestamp") long to_timestamp) {
        // Bandwidth figures come from one fixed asset, whatever interval or range is asked for.
        return delegate.returningResponse(readFile("Overview/Bandwidth_Usage")).getBandwidthUsage(access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getClientCount(@Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp,@Query("to_timestamp") long to_timestamp) {
        // Client counts likewise come from a single asset for any time window.
        return delegate.returningResponse(readFile("Overview/Clients_Count")).getClientCount(access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getAccessPointStatus( @Query("access_token") String access_token, String labelName, String groupName, @Query("status") String status) {
        // The comparison is exact and case-sensitive: only the string "Up" selects the UP asset,
        // while "up", "Down" or any other value falls to the DOWN asset, and a null status throws
        // NullPointerException here before any file is read.
        if (status.equals("Up"))
            return delegate.returningResponse(readFile("Overview/Access_Points_UP")).getAccessPointStatus(access_token, labelName, groupName, status);
        return delegate.returningResponse(readFile("Overview/Access_Points_DOWN")).getAccessPointStatus(access_token, labelName, groupName, status);
    }

    @Override
    public Call<ResponseBody> getSwitchesStatus(@Query("access_token") String access_token, String labelName, String groupName, @Query("status") String status) {
        // Same Up-versus-other split as getAccessPointStatus, choosing between Switches_UP and
        // Switches_DOWN.
        if (status.equals("Up"))
            return delegate.returningResponse(readFile("Overview/Switches_UP")).getSwitchesStatus(access_token, labelName, groupName, status);
        return delegate.returningResponse(readFile("Overview/Switches_DOWN")).getSwitchesStatus(access_token, labelName, groupName, status);
    }

    @Override
    public Call<ResponseBody> getAppRFData(@Path("type") String type, @Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp,@Query("to_timestamp") long to_timestamp) {
        // Starts null and is set only by a matching case; the four path types map to four asset
        // names under AppRF, e.g. "webcategories" gives AppRF/Web_Categories.
        String fileName = null;
        switch (type) {
            case "applications":
                fileName = "App_Data";
                    break;
            case "appcategories":
                fileName = "App_Categories";
                    break;
            case "webcategories":
                fileName = "Web_Categories";
                break;
            case "webreputations":
                fileName = "Web_Reputations";
                    break;
            // An unrecognised type is only logged under the tag MockData Error; no case assigns
            // fileName for it.
            default:
                Log.i("MockData Error", ""+type);
        }
        // The caller's type string is forwarded unchanged, so the proxy sees the original path
        // value while the content comes from the mapped file.
        return delegate.returningResponse(readFile("AppRF/" + fileName)).getAppRFData(type, access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getAccessPointDetails(@Path("serial") String serial_number, @Query("access_token") String access_token) {
        // Every serial number gets the one AP_Details_Information asset.
        return delegate.returningResponse(readFile("AccessPoints/AP_Details_Information")).getAccessPointDetails(serial_number, access_token);
    }

    @Override
    public Call<ResponseBody> getAccessPointClientsCount(@Query("serial") String serial_number, @Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp, @Query("to_timestamp") long to_timestamp) {
        // Client counts for any access point come from a single asset, regardless of serial or
        // time window.
        return delegate.returningResponse(readFile("AccessPoints/AP_Details_Client_Count")).getAccessPointClientsCount(serial_number, access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getAccessPointBandwidthUsage(@Query("serial") String serial_number, @Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp, @Query("to_timestamp") long to_timestamp) {
        // Per-AP bandwidth is likewise the same asset for every serial and range.
        return delegate.returningResponse(readFile("AccessPoints/AP_Details_Bandwidth_Usage")).getAccessPointBandwidthUsage(serial_number, access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getAccessPointAppRF(@Path("type") String type, @Query("serial") String serialNumber, @Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp, @Query("to_timestamp") long to_timestamp, @Query("count") long count) {
        // Same type-to-file mapping as getAppRFData, so an access point's AppRF view shows the
        // same data as the network-wide one; serial number and count do not change the file.
        String fileName = null;
        switch (type) {
            case "applications":
                fileName = "App_Data";
                    break;
            case "appcategories":
                fileName = "App_Categories";
                    break;
            case "webcategories":
                fileName = "Web_Categories";
                break;
            case "webreputations":
                fileName = "Web_Reputations";
                    break;
            default:
                Log.i("MockData Error", ""+type);
        }
        return delegate.returningResponse(readFile("AppRF/" + fileName)).getAccessPointAppRF(type, serialNumber, access_token, interval, from_timestamp, to_timestamp, count);

    }

    @Override
    public Call<ResponseBody> getSwitchesDetails(@Path("serial") String serial_number, @Query("access_token") String access_token) {
        // The serial number does not affect the file choice; all switches share
        // Switch_Details_Information.
        return delegate.returningResponse(readFile("Switches/Switch_Details_Information")).getSwitchesDetails(serial_number, access_token);
    }

    @Override
    public Call<ResponseBody> getSwitchesBandwidthUsage(@Query("serial") String serial_number, @Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long fromTimestamp, @Query("to_timestamp") long toTimestamp) {
        // Switch bandwidth comes from one asset for any serial and time window.
        return delegate.returningResponse(readFile("Switches/Switch_Details_Bandwidth_Usage")).getSwitchesBandwidthUsage(serial_number, access_token, interval, fromTimestamp, toTimestamp);
    }

    @Override
    public Call<ResponseBody> getSwitchesPortDetails(@Path("serial") String serial_number, @Query("access_token") String access_token) {
        // Port details come from a single asset for every switch.
        return delegate.returningResponse(readFile("Switches/Switch_Details_Ports")).getSwitchesPortDetails(serial_number, access_token);
    }

    @Override
    public Call<ResponseBody> getWiredDetails(@Path("mac") String mac, @Query("access_token") String access_token) {
        // Wired and wireless detail lookups use separate assets, but within each the MAC address
        // does not change the result.
        return delegate.returningResponse(readFile("Clients/Wired_Client_Information")).getWiredDetails(mac, access_token);
    }

    @Override
    public Call<ResponseBody> getWirelessDetails(@Path("mac") String macAddress, @Query("access_token") String access_token) {
        // Every wireless MAC gets Wireless_Client_Information.
        return delegate.returningResponse(readFile("Clients/Wireless_Client_Information")).getWirelessDetails(macAddress, access_token);
    }

    @Override
    public Call<ResponseBody> getClientBandwidthUsage(@Query("macaddr") String macaddr, @Query("access_token") String access_token, @Query("interval") String interval, @Query("from_timestamp") long from_timestamp, @Query("to_timestamp") long to_timestamp) {
        // Serves the wired-client bandwidth asset for every MAC address passed in.
        return delegate.returningResponse(readFile("Clients/Wired_Client_Bandwidth_Usage")).getClientBandwidthUsage(macaddr, access_token, interval, from_timestamp, to_timestamp);
    }

    @Override
    public Call<ResponseBody> getPaginationAccessPointList(@Query("offset") int offset, @Query("access_token") String access_token) {
        // The offset goes to the proxy only, so each offset returns the same Access_Points
        // content.
        return delegate.returningResponse(readFile("AccessPoints/Access_Points")).getPaginationAccessPointList(offset, access_token);
    }

    @Override
    public Call<ResponseBody> getPaginationSwitchesList(@Query("offset") int offset, @Query("access_token") String access_token) {
        // Every page of the switch list returns the same Switches asset.
        return delegate.returningResponse(readFile("Switches/Switches")).getPaginationSwitchesList(offset, access_token);
    }

    @Override
    public Call<ResponseBody> getPaginationGatewayList(int offset, int limit, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getPaginationWiredClientsList(@Query("offset") int offset, @Query("access_token") String access_token) {
        // Every offset returns the same Wired_Clients list.
        return delegate.returningResponse(readFile("Clients/Wired_Clients")).getPaginationWiredClientsList(offset, access_token);
    }

    @Override
    public Call<ResponseBody> getPaginationWirelessClientsList(@Query("offset") int offset, @Query("access_token") String access_token) {
        // Every offset returns the same Wireless_Clients list.
        return delegate.returningResponse(readFile("Clients/Wireless_Clients")).getPaginationWirelessClientsList(offset, access_token);
    }
    @Override
    public Call<ResponseBody> getLabelList(@Query("limit") int limit, @Query("offset") int offset,@Query("calculate_total") boolean isCalculatePageTotal, @Query("access_token") String access_token) {
        // limit, offset and calculate_total are forwarded, but the Label_List content is fixed.
        return delegate.returningResponse(readFile("Filter/Label_List")).getLabelList(limit, offset, isCalculatePageTotal, access_token);
    }

    @Override
    public Call<ResponseBody> getGroupList(@Query("limit") int limit, @Query("offset") int offset, @Query("access_token") String access_token) {
        // The group list is fixed content for any limit or offset.
        return delegate.returningResponse(readFile("Filter/Groups_List")).getGroupList(limit, offset, access_token);
    }

    @Override
    public Call<ResponseBody> getAccessPointGroupFilterTotalCount(@Query("limit") int limit,@Query("calculate_total") boolean isCalculatePageTotal, @Query("group") String accessPointGroupName, @Query("access_token") String access_token) {
        // Group filter totals come from AccessPoint_filter whatever group name is given.
        return delegate.returningResponse(readFile("FilterResponse/AccessPoint_filter")).getAccessPointGroupFilterTotalCount(limit, isCalculatePageTotal , accessPointGroupName, access_token);
    }

    @Override
    public Call<ResponseBody> getAccessPointStatusCount(@Query("limit") int limit,@Query("calculate_total") boolean isCalculatePageTotal, @Query("status") String accessPointStatus, @Query("access_token") String access_token) {
        // The status argument does not choose the file: every status value gets the
        // AccessPoint_filter_up asset.
        return delegate.returningResponse(readFile("FilterResponse/AccessPoint_filter_up")).getAccessPointStatusCount(limit, isCalculatePageTotal , accessPointStatus, access_token);
    }

    @Override
    public Call<ResponseBody> getAccessPointLabelFilterTotalCount(@Query("limit") int limit,@Query("calculate_total") boolean isCalculatePageTotal, @Query("label") String accessPointLabelName, @Query("access_token") String access_token) {
        // Label filter totals come from one asset for any label name.
        return delegate.returningResponse(readFile("FilterResponse/AccessPoint_filter_label")).getAccessPointLabelFilterTotalCount(limit, isCalculatePageTotal , accessPointLabelName, access_token);
    }

    @Override
    public Call<ResponseBody> getSwitchesLabelFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean isCalculatePageTotal, @Query("label") String switchesLabelName, @Query("access_token") String access_token) {
        // Switch label filter totals come from one asset for any label name.
        return delegate.returningResponse(readFile("FilterResponse/Switches_filter_label")).getSwitchesLabelFilterTotalCount(limit, isCalculatePageTotal , switchesLabelName, access_token);
    }

    @Override
    public Call<ResponseBody> getSwitchesStatusCount(@Query("limit") int limit, @Query("calculate_total") boolean isCalculatePageTotal, @Query("status") String switchesStatus, @Query("access_token") String access_token) {
        // As with access points, every switch status value gets the Switches_filter_up asset.
        return delegate.returningResponse(readFile("FilterResponse/Switches_filter_up")).getSwitchesStatusCount(limit, isCalculatePageTotal , switchesStatus, access_token);
    }

    @Override
    public Call<ResponseBody> getSwitchesGroupFilterTotalCount(@Query("limit") int limit,@Query("calculate_total") boolean isCalculatePageTotal, @Query("group") String switchesGroupName, @Query("access_token") String access_token) {
        // Switch group totals come from Switches_filter for any group name.
        return delegate.returningResponse(readFile("FilterResponse/Switches_filter")).getSwitchesGroupFilterTotalCount(limit, isCalculatePageTotal, switchesGroupName, access_token);
    }

    @Override
    public Call<ResponseBody> getSitesList(int limit, int offset, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayGroupFilterTotalCount(int limit, boolean isCalculatePageTotal, String gatewayGroupName, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayStatusCount(int limit, boolean isCalculatePageTotal, String gatewayStatus, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayLabelFilterTotalCount(int limit, boolean isCalculatePageTotal, String gatewayLabelName, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getTroubleshootCommands(@Query("device_type") String deviceType, @Query("access_token") String accessToken) {
        // deviceType does not select the asset; all device types get the same command list.
        return delegate.returningResponse(readFile("Troubleshooting/Troubleshoot_commands")).getTroubleshootCommands(deviceType, accessToken);
    }

    @Override
    public Call<ResponseBody> registerTroubleshootCommand(@Path("serialIAP")String serialNumberIAP, @Query("access_token") String accessToken, @Body TroubleShootingPOSTBody troubleshootingPOST){
        // The POST body is passed to the proxy, but its content does not shape the mocked
        // registration reply.
        return delegate.returningResponse(readFile("Troubleshooting/Troubleshoot_register")).registerTroubleshootCommand(serialNumberIAP, accessToken, troubleshootingPOST);
    }

    @Override
    public Call<ResponseBody> getTroubleshootResponse(@Path("serialIAP")String serialNumberIAP, @Query("access_token") String accessToken, @Query("session_id") long sessionId){
        // Any session id returns Troubleshoot_ping_result, so repeated polling for a result gets
        // the same content each time.
        return delegate.returningResponse(readFile("Troubleshooting/Troubleshoot_ping_result")).getTroubleshootResponse(serialNumberIAP, accessToken, sessionId);
    }

    @Override
    public Call<ResponseBody> postSelectService(@Query("scope") String scope, @Query("response_type") String responseType, @Query("client_id") String clientId, @Query("client_secret") String clientSecret) {
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayStatus(String access_token, String labelName, String groupName, String status) {
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayUplinksDetails(String serial_number, String timerange, String access_token){
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayTunnelsDetails(String serial_number, String timerange, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getGatewayUplinkBandwidthDetails(String serial_number, String uplink_id, String interval, long from_timestamp, long to_timestamp, String access_token) {
        return null;
    }

    @Override
    public Call<ResponseBody> getAlerts(String serial_number, String group, String label, Boolean isCalculatePageTotal, Boolean ack, long from_timestamp, long to_timestamp, String access_token) {
        return null;
    }
    
    @Override
    public Call<ResponseBody> getAlertsList(String serial_number , Boolean isCalculatePageTotal , Boolean ack , long from_timestamp , long to_timestamp , String access_token) {
        return null;
    }


    @Override
    public Call<ResponseBody> getDeviceDetails(String deviceType, String serial_number, String access_token){
        return null;
    }

    /**
     * This method reads a json file from assets/JsonCentral
     * and creates a {@link ResponseBody} from that file
     * @param fileName String containing file name along with relative path to assets/JsonCentral
     * @return the response body, or null if the file could not be read
     */
    public ResponseBody readFile(String fileName) {
        // Stays null only when reading fails, and that path returns before json is used.
        String json = null;
        try {
            // Logs the requested relative name before opening, so a missing asset can be matched
            // to the call that asked for it.
            Log.i("JsonFile ", fileName);
            // The path is built as JsonCentral/<fileName>.json; e.g. "Overview/Switches_UP" opens
            // JsonCentral/Overview/Switches_UP.json from the assets of the activity that
            // InitializationActivity.getInstance() returns.
            InputStream is = InitializationActivity.getInstance().getAssets().open("JsonCentral/" + fileName +".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Decodes the bytes as UTF-8; an unsupported-encoding error here is also an
            // IOException and would land in the same catch.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            // Any IOException, such as a missing asset, is printed and turned into a null return
            // rather than thrown, so callers never see an exception for a bad path.
            ex.printStackTrace();
            return null;
        }

        // Tags the text as application/json, which is the content type reported in the log below
        // and carried by the returned body.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), json);
        // Logs the full JSON with its content type and length; the length is the byte count of the
        // encoded text, so a 120-character ASCII file reports 120.
        Log.i("MockResponseBody", fileName + ".json\n" + "ContentType: " + body.contentType() + "\nLength: " + body.contentLength() + "\n" +json);

        // Each call builds a fresh body, since a ResponseBody's content can be consumed only once.
        return body;
    }
}
