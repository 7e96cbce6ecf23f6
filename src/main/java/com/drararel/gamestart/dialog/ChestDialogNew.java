/*
 * A two-button dialog. Its texts are stored at construction and applied in onCreate, which the
 * platform runs on the first show. The receive button hands control to the listener, while the
 * other button only closes the dialog.
 */
package com.drararel.gamestart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drararel.gamestart.R;

/**
 * 宝箱弹窗：看广告领取（dialog_chest）
 */
public class ChestDialogNew extends Dialog {

    public interface Listener {
        void onSure();
    }

    private final String desc;
    private final String desc1;
    /**
     * May be set before or after show, since it is read only at click time.
     */
    private Listener listener;

    public ChestDialogNew(Activity context, String desc, String desc1) {
        super(context, R.style.dialog_theme);
        this.desc = desc;
        this.desc1 = desc1;
    }

    public void setKeyListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chest);
        ((TextView) findViewById(R.id.tv_desc)).setText(desc);
        ((TextView) findViewById(R.id.tv_desc1)).setText(desc1);
        findViewById(R.id.ll_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; the listener decides whether to dismiss it.
                if (listener != null) {
                    listener.onSure();
                }
            }
        });
        // 不看广告，关闭
        findViewById(R.id.tv_receive_directly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
