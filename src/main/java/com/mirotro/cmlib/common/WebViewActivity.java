/*
 * Fullscreen screen that loads the intent's "url" extra into a transparent WebView and asks for
 * confirmation before the back key closes it.
 */
package com.mirotro.cmlib.common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.peltetor.adlib.R;

public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The shared layout's toolbar is hidden; with no url extra the WebView stays blank.
        findViewById(R.id.toolbarView).setVisibility(View.GONE);

        String strUrl = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(strUrl)) {
            WebView mWebView = findViewById(R.id.mWebView);
            mWebView.setBackgroundColor(0);//设置透明
            mWebView.loadUrl(strUrl);
        }
    }

    /**
     * Replaces the base class's ignored back key with a dialog: confirming finishes the activity,
     * while the other button only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定要退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        WebViewActivity.this.finish();
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Stops a back press or an outside tap from closing the dialog, so one of the two buttons
        // must be chosen.
        builder.setCancelable(false);
        builder.create().show();
    }
}
