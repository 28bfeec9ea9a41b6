package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Paths;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Drives the cloud-service stand-in over HTTP with the paths and queries of the app's
 * NetworkOperations (copied here until the app's request classes compile). Robolectric hosts it
 * because Retrofit takes the surefire JVM for Android.
 */
@RunWith(RobolectricTestRunner.class)
public class CentralStandInTest {

    interface Api {
        @GET("/monitoring/v1/aps?offset=0&calculate_total=true&fields=macaddr")
        Call<ResponseBody> getAccessPointStatus(@Query("access_token") String accessToken, @Query("label") String labelName,
                                                @Query("group") String groupName, @Query("status") String status);

        @GET("/monitoring/v1/clients/wireless?calculate_total=true")
        Call<ResponseBody> getPaginationWirelessClientsList(@Query("offset") int startRange, @Query("access_token") String accessToken);
    }

    private static JsonObject json(Response<ResponseBody> response) throws Exception {
        assertEquals(200, response.code());
        return JsonParser.parseString(response.body().string()).getAsJsonObject();
    }

    @Test
    public void filtersDevicesPagesClientsAndRefusesExpiredTokens() throws Exception {
        CentralStandIn server = CentralStandIn.start(0, Paths.get("stubs/server/tenant.json"));
        try {
            Api api = new Retrofit.Builder().baseUrl(server.url()).build().create(Api.class);
            String token = server.issueToken("admin@example.com").get("access_token").getAsString();

            assertEquals(4, json(api.getAccessPointStatus(token, "Floor-1", null, "Up").execute()).get("total").getAsInt());
            assertEquals(1, json(api.getAccessPointStatus(token, "Floor-2", null, "Down").execute()).get("total").getAsInt());

            JsonObject first = json(api.getPaginationWirelessClientsList(0, token).execute());
            JsonObject second = json(api.getPaginationWirelessClientsList(first.get("count").getAsInt(), token).execute());
            assertEquals(first.get("total").getAsInt(), first.get("count").getAsInt() + second.get("count").getAsInt());
            assertNotEquals(first.getAsJsonArray("clients").get(0), second.getAsJsonArray("clients").get(0));

            server.expireTokens();
            assertEquals(401, api.getPaginationWirelessClientsList(0, token).execute().code());
        } finally {
            server.stop();
        }
    }
}
