/*
 * Stores the URL at construction but loads it only in onCreate, which runs when the dialog is
 * first shown; the back button just dismisses the dialog.
 */
package com.drararel.gamestart.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.drararel.gamestart.R;
import com.drararel.gamestart.webview.X5WebView;

/**
 * 游戏帮助：在 dialog_help 的 X5WebView 里打开游戏的 help.html
 */
public class HelpDialog extends Dialog {

    private final String mUrl;

    public HelpDialog(Activity context, String url) {
        super(context, R.style.dialog_theme);
        mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.dialog_help);
        X5WebView mWebView = findViewById(R.id.help_html);
        findViewById(R.id.mBtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Loading happens once per dialog instance, not on every show.
        mWebView.loadUrl(mUrl);
    }
}
