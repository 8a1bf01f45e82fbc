/*
 * Shows a short toast with the given text in the given context.
 */
package com.branezo.tourist.util.dialog;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
