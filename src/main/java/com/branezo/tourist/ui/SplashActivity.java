/*
 * Activity that only shows the splash_page layout, after the Context registration inherited from
 * BaseActivity.
 */
package com.branezo.tourist.ui;

import android.os.Bundle;

import com.branezo.tourist.R;
import com.branezo.tourist.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_page);
    }
}
