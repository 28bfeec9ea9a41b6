/*
 * Declares the Retrofit endpoints for the cloud API: login and token exchange, then monitoring,
 * alerts, device onboarding, filter lists and troubleshooting. A Retrofit instance turns each
 * method into a Call, which sends nothing until the caller executes or enqueues it. Most methods
 * return the raw ResponseBody, so parsing is left to the caller, while the auth code and token
 * calls return typed objects that need a matching converter on the Retrofit instance. Every call
 * after the token exchange carries the access token as the access_token query parameter rather
 * than as a header.
 */
package com.valrorio.arubacentral.android.networkcalls;

import com.valrorio.arubacentral.android.activities.deviceOnboarding.BarcodeDetails;
import com.valrorio.arubacentral.android.networkcalls.requestBody.AuthCodePOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.LoginCredentialsPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.LoginSessionPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.requestBody.TroubleShootingPOSTBody;
import com.valrorio.arubacentral.android.networkcalls.response.APIGWTokenDetails;
import com.valrorio.arubacentral.android.networkcalls.response.AuthCodeResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

//API LINKS
public interface NetworkOperations {
    /**
     * Takes no parameters, so the request carries only what the shared client adds, such as
     * cookies or interceptor headers.
     */
    @GET("/oauth2/authorize/central/login/twofa")
    Call<ResponseBody> checkTwoFactorAuth();

    /**
     * The client secret travels in the query string here, as it does in every other auth call
     * below.
     */
    @POST("/oauth2/authorize/central")
    Call<ResponseBody> postSelectService(@Query("scope") String scope, @Query("response_type") String response_type,
                                         @Query("client_id") String client_id, @Query("client_secret") String client_secret);

    /**
     * Central Token Exchange
     * 1. Login credentials
     * 2. Session id
     * 3. After generating auth code, pass values to get access token
     */


    @POST("/oauth2/authorize/central/api/login")
    Call<ResponseBody> getNewUserSession(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                         @Body LoginCredentialsPOSTBody loginCredentials);

    @POST("/oauth2/authorize/central/api?response_type=code&scope=all")
    Call<AuthCodeResponse> generateAuthCode(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                            @Body LoginSessionPOSTBody csrfToken,
                                            @Header("Cookie") String cookie, @Header("X-CSRF-Token") String csrf);

    /**
     * Hits the same endpoint as generateAuthCode but sends an AuthCodePOSTBody and an extra
     * customer_id header. The server can then issue the code for one chosen customer account,
     * which getCustomersList can list.
     */
    @POST("/oauth2/authorize/central/api?response_type=code&scope=all")
    Call<AuthCodeResponse> getAuthCode(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                       @Body AuthCodePOSTBody customerId,
                                       @Header("customer_id") String customer_id, @Header("Cookie") String cookie, @Header("X-CSRF-Token") String csrf);

    /**
     * Like checkTwoFactorAuth, it takes no parameters, so any session state must come from the
     * shared client.
     */
    @GET("/oauth2/authorize/central/api/user_customers")
    Call<ResponseBody> getCustomersList();

    /**
     * grant_type is fixed in the path. The code argument is the auth code obtained from
     * generateAuthCode or getAuthCode.
     */
    @POST("/oauth2/token?grant_type=authorization_code")
    Call<APIGWTokenDetails> getAccessToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                           @Query("code") String verifierToken);


    /**
     * Unlike getAccessToken, grant_type is a parameter here, so the caller must supply the grant
     * type the server expects for a refresh.
     */
    @POST("/oauth2/token")
    Call<APIGWTokenDetails> refreshAccessToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret,
                                               @Query("refresh_token") String refreshToken, @Query("grant_type") String grant_type);


    /**
     * APPRF data
     */
    @GET("apprf/v1/{type}")
    Call<ResponseBody> getAccessPointAppRF(@Path(value = "type") String type, @Query("serial") String serial, @Query("access_token") String accessToken,
                                           @Query("interval") String interval, @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime,
                                           @Query("count") long limit);

    /**
     * The same endpoint as getAccessPointAppRF, without serial and count. The timestamps are
     * primitive longs, so they are always sent, and 0 is sent as 0 rather than omitted.
     */
    @GET("apprf/v1/{type}")
    Call<ResponseBody> getAppRFData(@Path(value = "type") String type, @Query("access_token") String accessToken,
                                    @Query("interval") String interval, @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * Bandwidth usage
     */
    @GET("/monitoring/v1/aps/bandwidth_usage")
    Call<ResponseBody> getBandwidthUsage(@Query("access_token") String accessToken, @Query("interval") String interval,
                                         @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * There is no leading slash, unlike getBandwidthUsage. Retrofit resolves this path against the
     * base URL's path, while a path starting with "/" replaces that path. The two reach the same
     * resource only if the base URL has no path of its own.
     */
    @GET("monitoring/v1/aps/bandwidth_usage")
    Call<ResponseBody> getAccessPointBandwidthUsage(@Query("serial") String serial, @Query("access_token") String accessToken, @Query("interval") String interval,
                                                    @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * Identifies the client by MAC address instead of serial. Like the other relative paths, it
     * resolves against the base URL's path.
     */
    @GET("monitoring/v1/clients/bandwidth_usage")
    Call<ResponseBody> getClientBandwidthUsage(@Query("macaddr") String mac, @Query("access_token") String accessToken, @Query("interval") String interval,
                                               @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * Same query shape as getAccessPointBandwidthUsage, but for switches.
     */
    @GET("monitoring/v1/switches/bandwidth_usage")
    Call<ResponseBody> getSwitchesBandwidthUsage(@Query("serial") String serial, @Query("access_token") String accessToken, @Query("interval") String interval,
                                                 @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * Clients count
     */
    @GET("/monitoring/v1/clients/count")
    Call<ResponseBody> getClientCount(@Query("access_token") String accessToken, @Query("interval") String interval,
                                      @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * Adds a serial filter to getClientCount and uses a relative path where getClientCount uses an
     * absolute one.
     */
    @GET("monitoring/v1/clients/count")
    Call<ResponseBody> getAccessPointClientsCount(@Query("serial") String serial, @Query("access_token") String accessToken, @Query("interval") String interval,
                                                  @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * Alerts/Notifications
     */
    @GET("central/v1/notifications")
    Call<ResponseBody> getAlerts(@Query("serial") String serial, @Query("group") String group, @Query("label") String label, @Query("calculate_total") Boolean calculateTotal,
                                 @Query("ack") Boolean ack, @Query("from_timestamp") long startTime,
                                 @Query("to_timestamp") long endTime, @Query("access_token") String accessToken);

    /**
     * Like getAlerts without the group and label filters. A null Boolean for calculate_total or
     * ack drops that parameter, because Retrofit omits null query values.
     */
    @GET("central/v1/notifications")
    Call<ResponseBody> getAlertsList(@Query("serial") String serial, @Query("calculate_total") Boolean calculateTotal,
                                     @Query("ack") Boolean ack, @Query("from_timestamp") long startTime,
                                     @Query("to_timestamp") long endTime,
                                     @Query("access_token") String accessToken);

    /**
     * Gateways
     */
    @GET("/monitoring/v1/mobility_controllers?offset=0&calculate_total=true&fields=macaddr")
    Call<ResponseBody> getGatewayStatus(@Query("access_token") String accessToken, @Query("label") String labelName, @Query("group") String groupName, @Query("status") String status);

    /**
     * limit is a page size, not an end index. For example, offset 20 with limit 10 asks for items
     * 20 to 29.
     */
    @GET("/monitoring/v1/mobility_controllers?calculate_total=true")
    Call<ResponseBody> getPaginationGatewayList(@Query("offset") int offset, @Query("limit") int limit, @Query("access_token") String accessToken);

    /**
     * One method serves several device kinds through the path. For example, deviceType "aps"
     * yields monitoring/v1/aps/{serial}, the same path getAccessPointDetails builds. A null
     * deviceType or serial makes Retrofit throw, because path values cannot be null.
     */
    @GET("monitoring/v1/{deviceType}/{serial}")
    Call<ResponseBody> getDeviceDetails(@Path(value = "deviceType") String deviceType, @Path(value = "serial") String serial,
                                        @Query("access_token") String accessToken);

    /**
     * uplink_id picks one uplink of the gateway.
     */
    @GET("monitoring/v1/mobility_controllers/uplinks/bandwidth_usage")
    Call<ResponseBody> getGatewayUplinkBandwidthDetails(@Query("serial") String serial, @Query("uplink_id") String uplinkId,
                                                        @Query("interval") String interval, @Query("from_timestamp") long startTime,
                                                        @Query("to_timestamp") long endTime, @Query("access_token") String accessToken);

    /**
     * limit and calculate_total are primitives, so both are always sent. status is a String and
     * disappears from the URL when null.
     */
    @GET("monitoring/v1/mobility_controllers")
    Call<ResponseBody> getGatewayStatusCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("status") String status, @Query("access_token") String access_token);

    /**
     * Same endpoint as getGatewayStatusCount, with a label filter in place of status.
     */
    @GET("monitoring/v1/mobility_controllers")
    Call<ResponseBody> getGatewayLabelFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("label") String labelName, @Query("access_token") String access_token);

    /**
     * Same endpoint again, filtered by group name.
     */
    @GET("monitoring/v1/mobility_controllers")
    Call<ResponseBody> getGatewayGroupFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("group") String groupName, @Query("access_token") String access_token);

    /**
     * The AP counterpart of getGatewayLabelFilterTotalCount, with the same parameter order.
     */
    @GET("monitoring/v1/aps")
    Call<ResponseBody> getAccessPointLabelFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("label") String labelName, @Query("access_token") String access_token);

    /**
     * The AP count filtered by group, mirroring getGatewayGroupFilterTotalCount.
     */
    @GET("monitoring/v1/aps")
    Call<ResponseBody> getAccessPointGroupFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("group") String groupName, @Query("access_token") String access_token);

    /**
     * The AP count filtered by status, mirroring getGatewayStatusCount.
     */
    @GET("monitoring/v1/aps")
    Call<ResponseBody> getAccessPointStatusCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("status") String status, @Query("access_token") String access_token);

    /**
     * The switch count filtered by label. Only the path differs from the AP and gateway variants.
     */
    @GET("monitoring/v1/switches")
    Call<ResponseBody> getSwitchesLabelFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("label") String labelName, @Query("access_token") String access_token);

    /**
     * The switch count filtered by group.
     */
    @GET("monitoring/v1/switches")
    Call<ResponseBody> getSwitchesGroupFilterTotalCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("group") String groupName, @Query("access_token") String access_token);

    /**
     * The switch count filtered by status.
     */
    @GET("monitoring/v1/switches")
    Call<ResponseBody> getSwitchesStatusCount(@Query("limit") int limit, @Query("calculate_total") boolean calculate_total, @Query("status") String status, @Query("access_token") String access_token);

    /**
     * timerange is sent as a plain string, and its format is left to the caller. The serial goes
     * into the path and is URL-encoded by Retrofit.
     */
    @GET("monitoring/v1/mobility_controllers/{serial}/tunnels")
    Call<ResponseBody> getGatewayTunnelsDetails(@Path(value = "serial") String serial, @Query("timerange") String timeRange,
                                                @Query("access_token") String accessToken);

    /**
     * Same parameters as getGatewayTunnelsDetails, for the uplinks sub-resource.
     */
    @GET("monitoring/v1/mobility_controllers/{serial}/uplinks")
    Call<ResponseBody> getGatewayUplinksDetails(@Path(value = "serial") String serial, @Query("timerange") String timeRange,
                                                @Query("access_token") String accessToken);

    /**
     * Clients
     */
    @GET("/monitoring/v1/clients/wireless?calculate_total=true")
    Call<ResponseBody> getPaginationWirelessClientsList(@Query("offset") int offset, @Query("access_token") String accessToken);

    /**
     * Same as getPaginationWirelessClientsList but for wired clients. The caller advances offset
     * and takes the server's default page size.
     */
    @GET("/monitoring/v1/clients/wired?calculate_total=true")
    Call<ResponseBody> getPaginationWiredClientsList(@Query("offset") int offset, @Query("access_token") String accessToken);

    /**
     * Uses the same interval and timestamp parameters as getBandwidthUsage, on the topn sub-path
     * for clients.
     */
    @GET("/monitoring/v1/clients/bandwidth_usage/topn")
    Call<ResponseBody> getTopClientList(@Query("access_token") String accessToken, @Query("interval") String interval,
                                        @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * The AP counterpart of getTopClientList.
     */
    @GET("/monitoring/v1/aps/bandwidth_usage/topn")
    Call<ResponseBody> getTopAPList(@Query("access_token") String accessToken, @Query("interval") String interval,
                                    @Query("from_timestamp") long startTime, @Query("to_timestamp") long endTime);

    /**
     * The MAC goes into the path. Whatever separator format the caller uses is URL-encoded as
     * needed rather than normalised.
     */
    @GET("monitoring/v1/clients/wired/{mac}")
    Call<ResponseBody> getWiredDetails(@Path(value = "mac") String macAddress, @Query("access_token") String accessToken);

    /**
     * Same shape as getWiredDetails, for wireless clients.
     */
    @GET("monitoring/v1/clients/wireless/{mac}")
    Call<ResponseBody> getWirelessDetails(@Path(value = "mac") String macAddress, @Query("access_token") String accessToken);

    /**
     * APs
     */
    @GET("monitoring/v1/aps/{serial}")
    Call<ResponseBody> getAccessPointDetails(@Path(value = "serial") String serial, @Query("access_token") String accessToken);

    /**
     * offset=0 and fields=macaddr are fixed, so this fetches only the first page with a reduced
     * field set. Any of label, group or status passed as null is left out of the filter.
     */
    @GET("/monitoring/v1/aps?offset=0&calculate_total=true&fields=macaddr")
    Call<ResponseBody> getAccessPointStatus(@Query("access_token") String accessToken, @Query("label") String labelName, @Query("group") String groupName, @Query("status") String status);

    /**
     * No limit is passed, so the server's default page size applies.
     */
    @GET("/monitoring/v1/aps?calculate_total=true")
    Call<ResponseBody> getPaginationAccessPointList(@Query("offset") int offset, @Query("access_token") String accessToken);

    /**
     * Switches
     */
    @GET("monitoring/v1/switches/{serial}/ports")
    Call<ResponseBody> getSwitchesPortDetails(@Path(value = "serial") String serial, @Query("access_token") String accessToken);

    /**
     * The switch counterpart of getAccessPointDetails.
     */
    @GET("monitoring/v1/switches/{serial}")
    Call<ResponseBody> getSwitchesDetails(@Path(value = "serial") String serial, @Query("access_token") String accessToken);

    /**
     * Mirrors getAccessPointStatus and getGatewayStatus for switches, with the same fixed first
     * page and field list.
     */
    @GET("/monitoring/v1/switches?offset=0&calculate_total=true&fields=macaddr")
    Call<ResponseBody> getSwitchesStatus(@Query("access_token") String accessToken, @Query("label") String labelName, @Query("group") String groupName, @Query("status") String status);

    /**
     * Pages through switches by offset with the server's default page size, like
     * getPaginationAccessPointList.
     */
    @GET("/monitoring/v1/switches?calculate_total=true")
    Call<ResponseBody> getPaginationSwitchesList(@Query("offset") int offset, @Query("access_token") String accessToken);

    /**
     * Onboarding devices
     */
    @POST("device_inventory/v1/devices/verify")
    Call<ResponseBody> verifyScannedBarcodes(@Query("access_token") String accessToken, @Header("Content-Type") String value, @Body ArrayList<BarcodeDetails> scannedBarcodeList);

    /**
     * As with verifyScannedBarcodes, the Content-Type header argument is applied by Retrofit as
     * the body's media type, overriding the converter's, and a malformed value throws. The body
     * list must not be null, or Retrofit throws.
     */
    @POST("device_inventory/v2/devices")
    Call<ResponseBody> onboardVerifiedDevices(@Query("access_token") String accessToken, @Header("Content-Type") String acceptValue, @Body ArrayList<BarcodeDetails> scannedBarcodeList);

    /**
     * Sites/Group/Label filter
     */
    @GET("central/v1/labels")
    Call<ResponseBody> getLabelList(@Query("limit") int limit, @Query("offset") int offset, @Query("calculate_total") boolean calculate_total, @Query("access_token") String accessToken);

    /**
     * Passes limit and offset but no calculate_total, unlike getLabelList.
     */
    @GET("central/v2/sites")
    Call<ResponseBody> getSitesList(@Query("limit") int limit, @Query("offset") int offset, @Query("access_token") String accessToken);

    /**
     * Same paging parameters as getSitesList, from the configuration API.
     */
    @GET("configuration/v1/groups")
    Call<ResponseBody> getGroupList(@Query("limit") int limit, @Query("offset") int offset, @Query("access_token") String accessToken);

    /**
     * Troubleshooting API
     */
    @GET("troubleshooting/v1/commands")
    Call<ResponseBody> getTroubleshootCommands(@Query("device_type") String deviceType, @Query("access_token") String accessToken);

    @POST("troubleshooting/v1/devices/{serialIAP}")
    Call<ResponseBody> registerTroubleshootCommand(@Path(value = "serialIAP") String serial, @Query("access_token") String accessToken, @Body TroubleShootingPOSTBody body);

    /**
     * Reads the result for one session_id on the same device path used to register the command.
     * Since sessionId is a primitive long, it is always sent.
     */
    @GET("troubleshooting/v1/devices/{serialIAP}")
    Call<ResponseBody> getTroubleshootResponse(@Path(value = "serialIAP") String serial, @Query("access_token") String accessToken, @Query("session_id") long sessionId);
}
