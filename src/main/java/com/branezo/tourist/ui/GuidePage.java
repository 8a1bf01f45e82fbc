/*
 * Checks the server for a newer app version at launch and always ends by moving on to
 * SplashActivity. onCreate calls checkUpdate, which sends the installed version name to
 * WebserviceImpl.checkVersion. Depending on the reply, it either shows a toast and forwards after
 * two seconds, or opens an update dialog. Every path to the next screen is posted through
 * mHandler.
 */
package com.branezo.tourist.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.branezo.tourist.R;
import com.branezo.tourist.base.BaseActivity;
import com.branezo.tourist.service.UpdateService;
import com.branezo.tourist.util.WebService;
import com.branezo.tourist.util.WebserviceImpl;
import com.branezo.tourist.util.dialog.ShowToast;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GuidePage extends BaseActivity {

    Handler mHandler = new Handler();

    /**
     * Stays null if the package lookup below fails, and is then passed to checkVersion as null.
     */
    String localVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_page);
        new GaoDeLocation();
        checkUpdate();
    }
    public void checkUpdate() {
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        WebserviceImpl ws = new WebserviceImpl();
        ws.checkVersion(localVersion, new WebService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                // "2" and "3" signal a failed check, "0" means already up to date
                if (result != null && !result.equals("3") && !result.equals("2")) {
                    if (result.equals("0")) {
                        ShowToast.showText(GuidePage.this, "已是最新版本！");
                        autoSplashActivity();
                    } else {
                        try {
                            // Any other reply is read as JSON: IsUpdate "1" opens the dialog with
                            // AppUpdateInfo as its HTML body and the trimmed DownPath as the
                            // download address, and any other IsUpdate counts as up to date.
                            JSONObject jnewdata = new JSONObject(result);
                            if (jnewdata.get("IsUpdate").toString().equals("1")) {
                                alertUserDown2(jnewdata.get("AppUpdateInfo") + "",
                                        jnewdata.get("DownPath").toString().trim());
                            } else {
                                ShowToast.showText(GuidePage.this, "已是最新版本！");
                                autoSplashActivity();
                            }
                        } catch (JSONException e) {
                            ShowToast.showText(GuidePage.this, "新版本检测失败！");
                            autoSplashActivity();
                            e.printStackTrace();
                        }

                    }
                } else {
                    ShowToast.showText(GuidePage.this, "新版本检测失败！");
                    autoSplashActivity();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                autoSplashActivity();
            }
        });
    }

    public void alertUserDown2(String str, final String url) {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        // Cancelling still forwards, and dismiss() in the button handlers does not fire this
        // listener, so those paths forward only once.
        ad.setOnCancelListener(dialog -> gotoSplashActivity());
        ad.show();
        Window window = ad.getWindow();
        // Set after show(), once the dialog window exists, so this layout replaces the dialog's
        // default content.
        window.setContentView(R.layout.z_system_of_dialog_page);
        TextView mTitle = window.findViewById(R.id.z_system_dialog_tv_dialog_title);
        mTitle.setText("系统更新");

        WebView text = window.findViewById(R.id.z_system_dialog_tv_dialog_description);
        text.loadDataWithBaseURL(null,str, "text/html","utf-8",null);
        text.getSettings().setJavaScriptEnabled(true);
        Button btn_cancel = window.findViewById(R.id.z_system_dialog_btn_dialog_cancel);
        Button btn_sure = window.findViewById(R.id.z_system_dialog_btn_dialog_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
                gotoSplashActivity();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UpdateService gets the app label under "app_name" and the download address under
                // "updatepath", and this screen forwards without waiting for it.
                Intent updateIntent = new Intent(GuidePage.this, UpdateService.class);
                updateIntent.putExtra("app_name", getResources().getString(R.string.app_name));
                updateIntent.putExtra("updatepath", url);
                startService(updateIntent);
                ad.dismiss();
                gotoSplashActivity();
            }
        });
    }
    /**
     * Waits 2000 ms so the toast has time on screen, then finish() removes this screen so going
     * back does not return to it.
     */
    public void autoSplashActivity(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToOtherClass(SplashActivity.class);
                finish();
            }
        }, 2000);
    }
    public void gotoSplashActivity(){
        // A zero delay still posts the switch, so it runs after the current click or cancel
        // callback returns rather than inside it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goToOtherClass(SplashActivity.class);
                finish();
            }
        }, 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

}
