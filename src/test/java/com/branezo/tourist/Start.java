/*
 * Robolectric run that starts StubServer, sets a GPS location, launches GuidePage and prints what
 * the user would see plus the resolved address. fix and launch are reused by GuidePageTest.
 */
package com.branezo.tourist;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.branezo.tourist.stub.StubServer;
import com.branezo.tourist.ui.GaoDeLocation;
import com.branezo.tourist.ui.GuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        new StubServer(BuildConfig.APPLICATION_ID, "1.0.8", "<p>修复已知问题</p>", new File("target/a.apk"));
        fix();
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown the outcome is a toast; otherwise the dialog's title and the HTML
        // loaded into its WebView are printed.
        System.out.println(dialog == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) dialog.findViewById(R.id.z_system_dialog_tv_dialog_title)).getText() + "\n" + shadowOf(
                (WebView) dialog.findViewById(R.id.z_system_dialog_tv_dialog_description)).getLastLoadDataWithBaseURL().data);
        System.out.println("位置：" + GaoDeLocation.address);
    }

    /**
     * Sets the last known GPS location to longitude 104.06, latitude 30.67, exactly the stub's
     * first place, so GaoDeLocation resolves to 四川省成都市.
     */
    public static void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(104.06);
        location.setLatitude(30.67);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    public static GuidePage launch() throws InterruptedException {
        GuidePage page = Robolectric.buildActivity(GuidePage.class).setup().get();
        // Twenty rounds of 50 ms: real time lets OkHttp replies arrive, and each idle() runs the
        // main-thread callbacks they posted, without advancing the simulated clock.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return page;
    }
}
