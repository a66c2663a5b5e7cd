/*
 * Builds and shows a plain AlertDialog in one call, so the caller supplies only the message and
 * the action to run on confirm.
 */
package com.valtabex.qq.goodtilibrary.utils;

import android.app.AlertDialog;
import android.content.Context;

public class PopDialogUtils {

    public interface OnConfirmClick {
        void OnConfirmClickListener();
    }

    /**
     * Asks content with cancel and confirm buttons; only confirm calls onConfirmClick.
     */
    public static void popCommonDialog(Context context, String content, OnConfirmClick onConfirmClick) {
        // The cancel button has a null listener, so it only closes the dialog; either button
        // closes it.
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onConfirmClick.OnConfirmClickListener())
                .show();
    }
}
