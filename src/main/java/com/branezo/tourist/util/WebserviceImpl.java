/*
 * Runs the version check against Config.VERSIONURL with the app id and given version as query
 * parameters, and posts the outcome to the main thread. CLIENT is the one OkHttp client also used
 * by UpdateService and GaoDeLocation.
 */
package com.branezo.tourist.util;

import android.os.Handler;
import android.os.Looper;

import com.branezo.tourist.BuildConfig;
import com.branezo.tourist.Config;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebserviceImpl implements WebService {

    public static final OkHttpClient CLIENT = new OkHttpClient();
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void checkVersion(String version, final HttpResponseListener listener) {
        String url = Config.VERSIONURL + "?appid=" + BuildConfig.APPLICATION_ID + "&version=" + version;
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(() -> listener.onError(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread whatever the status code, so a non-2xx
                // reply still reaches onResult; only request failures reach onError.
                String result = response.body().string();
                mHandler.post(() -> listener.onResult(result));
            }
        });
    }
}
