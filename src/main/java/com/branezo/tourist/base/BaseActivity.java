/*
 * Base activity that, on create, stores the application Context in Constant.c for GaoDeLocation to
 * read, and starts other activities by class.
 */
package com.branezo.tourist.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branezo.tourist.constant.Constant;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.c = getApplicationContext();
    }

    public void goToOtherClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
