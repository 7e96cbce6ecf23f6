/*
 * Shows a message in a layout the caller chooses and reports two outcomes to an optional listener.
 * Confirm leaves the dialog open, and close dismisses it before notifying.
 */
package com.drararel.gamestart.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drararel.gamestart.R;

/**
 * 游戏解锁结果弹窗，layoutRes 为 dialog_receive_play 或 dialog_receive_game
 */
public class ReceiveGameNewDialog extends Dialog {

    public interface Listener {
        void onSure(int id);

        void onAgain();
    }

    /**
     * The layout must contain tv_desc, tv_receive and iv_close, since onCreate looks up all three
     * without checks.
     */
    private final int layoutRes;
    private final String msg;
    private Listener listener;

    public ReceiveGameNewDialog(Activity context, int layoutRes, String msg, boolean cancelable) {
        super(context, R.style.dialog_theme);
        this.layoutRes = layoutRes;
        this.msg = msg;
        // With false, back presses and touches outside do not close the dialog.
        setCancelable(cancelable);
    }

    public void setKeyListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        ((TextView) findViewById(R.id.tv_desc)).setText(msg);
        findViewById(R.id.tv_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Always reports 0, so the id carries no information from this dialog.
                    listener.onSure(0);
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onAgain, so the listener sees a closed dialog.
                dismiss();
                if (listener != null) {
                    listener.onAgain();
                }
            }
        });
    }
}
