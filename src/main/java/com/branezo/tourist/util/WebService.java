/*
 * Version-check contract whose listener receives either the raw reply body or the failure.
 */
package com.branezo.tourist.util;

import okhttp3.Call;

public interface WebService {

    void checkVersion(String version, HttpResponseListener listener);

    interface HttpResponseListener {
        void onResult(String result);

        void onError(Call call, Exception e);
    }
}
