/*
 * Uses the application context, so any class can show a toast, even a screen that finishes
 * straight after.
 */
package com.valtabex.qq.goodtilibrary.utils;

import android.widget.Toast;

import com.valtabex.qq.goodtilibrary.constants.MyApplication;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
