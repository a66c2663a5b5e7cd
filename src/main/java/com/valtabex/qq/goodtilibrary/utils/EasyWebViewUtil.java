package com.valtabex.qq.goodtilibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class EasyWebViewUtil {

    /**
     * A web view, as wide as its container, showing rawHtml. The loading dialog is closed once the
     * page has loaded.
     */
    public static WebView initWeb(String rawHtml, Context context, Dialog loadingDialog) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.dismiss();
            }
        });
        webView.loadDataWithBaseURL(null, rawHtml, "text/html", "utf-8", null);
        return webView;
    }
}
