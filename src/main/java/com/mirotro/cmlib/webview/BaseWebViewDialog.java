/*
 * Full-screen dialog template for showing a URL. A subclass supplies the layout through
 * getContentLayout, sets up its views in initEvent, and frees them in destroyWebView, which runs
 * on every dismiss. The layout must contain mBtnBack, which dismisses the dialog.
 */
package com.mirotro.cmlib.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peltetor.adlib.R;

public class BaseWebViewDialog extends Dialog {
    public String mUrl = null;

    public BaseWebViewDialog(Context context, String url) {
        super(context, R.style.dialog_theme);
        this.mUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default -1 is not a layout id, so a subclass must override getContentLayout.
        setContentView(getContentLayout());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // findViewById returns null if the subclass layout has no mBtnBack.
        findViewById(R.id.mBtnBack).setOnClickListener(onClick);

        // The cleanup hook runs on any dismiss, not just the back button.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destroyWebView();
            }
        });

        // initEvent runs after setContentView, so subclasses can look up their own views in it.
        initEvent();
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.mBtnBack) {
                BaseWebViewDialog.this.dismiss();
            }
        }
    };

    protected int getContentLayout() {
        return -1;
    }

    protected void destroyWebView() {

    }

    protected void initEvent() {

    }
}
