/*
 * Takes the last GPS fix and, if there is one, asks the reverse-geocoding service at
 * Config.GAOAPIURL for its address, storing the reply's regeocode.formatted_address in the static
 * address field. The constructor returns at once because the request is enqueued on the shared
 * OkHttp client, so address keeps its old value until the reply has been parsed on the client's
 * thread.
 */
package com.branezo.tourist.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.branezo.tourist.Config;
import com.branezo.tourist.constant.Constant;
import com.branezo.tourist.util.WebserviceImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GaoDeLocation {

    public static String address;

    public GaoDeLocation() {
        // Needs Constant.c, which BaseActivity.onCreate sets, so this must run after an activity
        // has been created.
        Location location = ((LocationManager) Constant.c.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            return;
        }
        // Longitude comes first, e.g. "104.06,30.67".
        String url = Config.GAOAPIURL + "?location=" + location.getLongitude() + "," + location.getLatitude();
        WebserviceImpl.CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    address = new JSONObject(response.body().string())
                            .getJSONObject("regeocode").getString("formatted_address");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
