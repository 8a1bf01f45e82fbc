/*
 * Downloads an APK on the IntentService worker thread and hands it to the package installer. The
 * intent must carry "app_name", used as the file name under the external files folder, and
 * "updatepath", the URL, which the shared OkHttp client fetches synchronously.
 */
package com.branezo.tourist.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.branezo.tourist.util.WebserviceImpl;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File file = new File(getExternalFilesDir(null), intent.getStringExtra("app_name") + ".apk");
        Request request = new Request.Builder().url(intent.getStringExtra("updatepath")).build();
        try (Response response = WebserviceImpl.CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx reply such as a 404 fails here, before the file is opened, so nothing
                // is saved and no installer starts.
                throw new IOException("下载失败：" + response.code());
            }
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (IOException e) {
            // Removes a partly written file; the installer launch above is reached only after the
            // whole body was written.
            file.delete();
            e.printStackTrace();
        }
    }
}
