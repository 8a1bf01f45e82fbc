/*
 * Robolectric tests of GuidePage's start-up version check against StubServer: up to date, a newer
 * release cancelled, dismissed or accepted and downloaded through UpdateService, and failed
 * checks. Each test starts a stub, which repoints the Config URLs, lets Start.launch deliver the
 * replies, then checks toasts, dialogs and started intents.
 */
package com.branezo.tourist.ui;

import static android.os.Looper.getMainLooper;
import static com.branezo.tourist.Start.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.branezo.tourist.BuildConfig;
import com.branezo.tourist.Config;
import com.branezo.tourist.R;
import com.branezo.tourist.Start;
import com.branezo.tourist.service.UpdateService;
import com.branezo.tourist.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GuidePageTest {

    static final File APK = new File("target/a.apk");

    /**
     * Advances the main looper's clock by the given seconds, then expects the next started
     * activity to be SplashActivity; getNextStartedActivity removes the intent it returns, so
     * later checks see only newer starts.
     */
    static void assertSplashAfter(GuidePage page, int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs UpdateService once and waits up to 100 × 50 ms = 5 s for it to stop itself, which
     * IntentService does after onHandleIntent returns on its worker thread.
     */
    static void download(Intent intent) throws InterruptedException {
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void upToDateGoesOnAfterTwoSeconds() throws Exception {
        // Cleared so a value left by another test cannot satisfy the final assertNull; without
        // Start.fix there is no last location, so no lookup runs.
        GaoDeLocation.address = null;
        new StubServer(BuildConfig.APPLICATION_ID, "1.0.7", "", APK);
        GuidePage page = launch();
        assertEquals("已是最新版本！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertSplashAfter(page, 2);
        assertNull(GaoDeLocation.address);
    }

    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        // The stub compares versions as numbers part by part, so 1.0.10 ranks above 1.0.7 instead
        // of below it as text would.
        StubServer stub = new StubServer(BuildConfig.APPLICATION_ID, "1.0.10", "<p>新功能</p>", APK);
        Start.fix();
        GuidePage page = launch();
        assertEquals("四川省成都市", GaoDeLocation.address);
        // Cancel, and in the next launch the back key, must each lead straight to the splash
        // without starting UpdateService.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.z_system_dialog_btn_dialog_cancel).performClick();
        assertSplashAfter(page, 0);
        assertNull(shadowOf(page).getNextStartedService());

        page = launch();
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertSplashAfter(page, 0);

        page = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统更新", ((TextView) dialog.findViewById(R.id.z_system_dialog_tv_dialog_title)).getText().toString());
        assertEquals("<p>新功能</p>", shadowOf((WebView) dialog.findViewById(R.id.z_system_dialog_tv_dialog_description))
                .getLastLoadDataWithBaseURL().data);
        dialog.findViewById(R.id.z_system_dialog_btn_dialog_sure).performClick();
        assertSplashAfter(page, 0);
        Intent update = shadowOf(page).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals(page.getString(R.string.app_name), update.getStringExtra("app_name"));
        assertEquals(stub.base + "a.apk", update.getStringExtra("updatepath"));

        File saved = new File(page.getExternalFilesDir(null), page.getString(R.string.app_name) + ".apk");
        // The stub has no context for missing.apk, so it answers 404; the service must leave no
        // file and start no installer.
        download(new Intent(update).putExtra("updatepath", stub.base + "missing.apk"));
        assertFalse(saved.exists());
        assertNull(shadowOf(page).getNextStartedActivity());
        download(update);
        assertArrayEquals(Files.readAllBytes(APK.toPath()), Files.readAllBytes(saved.toPath()));
        assertTrue(shadowOf(page).getNextStartedActivity().filterEquals(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(saved), "application/vnd.android.package-archive")));
    }

    @Test
    public void failedCheckGoesOn() throws Exception {
        // Nothing listens on port 1 of the loopback, so the check ends in onError; the page is
        // expected to show no toast, just the delayed splash.
        Config.VERSIONURL = "http://127.0.0.1:1/";
        GuidePage page = launch();
        assertSplashAfter(page, 2);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A different app id makes the stub answer "2", which the page must report with a failure
        // toast.
        new StubServer("com.other.app", "1.0.7", "", APK);
        page = launch();
        assertEquals("新版本检测失败！", ShadowToast.getTextOfLatestToast());
        assertSplashAfter(page, 2);
    }
}
