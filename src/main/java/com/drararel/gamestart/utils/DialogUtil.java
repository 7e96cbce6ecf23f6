/*
 * Shows the app's dialogs and a loading overlay on an activity. Message dialogs share one static
 * slot, mDialog: show first dismisses whatever it holds, then stores the new dialog.
 * DismissUpdateDialog both dismisses and clears the slot, so the close icon or a button listener
 * always closes the latest dialog. The loading overlay is different: it is a plain view added over
 * the content, and a main-thread timer removes it and then posts an EvenClick event.
 */
package com.drararel.gamestart.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drararel.gamestart.bean.EvenClick;

import org.greenrobot.eventbus.EventBus;
import com.drararel.gamestart.AdsManager;
import com.drararel.gamestart.R;

public class DialogUtil {
    /**
     * Holds the dialog last stored by show's UI-thread runnable; DismissUpdateDialog sets it back
     * to null.
     */
    private static Dialog mDialog;

    /**
     * One message dialog at a time (alert_dialog); the button runs listener. Safe to call from any
     * thread: it is shown on the activity's UI thread.
     */
    public static void show(final Activity activity, final String title, final String msg, final String btn,
                            final boolean cancelable, final View.OnClickListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing a dialog for a finishing activity can fail, so the request is dropped
                // without a dialog.
                if (activity.isFinishing()) {
                    return;
                }
                // Closes any earlier dialog before the new one replaces it in mDialog, so at most
                // one is on screen.
                DismissUpdateDialog();
                Dialog dialog = new Dialog(activity, R.style.dialog_theme);
                dialog.setContentView(R.layout.alert_dialog);
                dialog.setCancelable(cancelable);
                TextView tvTitle = dialog.findViewById(R.id.dlg_title);
                tvTitle.setText(title);
                // An empty or null title hides the title row instead of leaving a blank gap.
                tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                ((TextView) dialog.findViewById(R.id.dlg_desc)).setText(msg);
                TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);
                btnConfirm.setText(btn);
                btnConfirm.setOnClickListener(listener);
                // Only the confirm button is used; the caller's listener decides whether the
                // dialog closes.
                dialog.findViewById(R.id.btn_cancle).setVisibility(View.GONE);
                dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DismissUpdateDialog();
                    }
                });
                mDialog = dialog;
                dialog.show();
            }
        });
    }

    /**
     * Does nothing visible when no dialog is showing, but still clears mDialog.
     */
    public static void DismissUpdateDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public static void showNoAdView(Activity activity) {
        // Not cancelable by back or outside touch, so it closes only through its button or the
        // close icon.
        show(activity, "", "暂时没广告，请稍后再试。", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DismissUpdateDialog();
            }
        });
    }

    /**
     * "Game loading" overlay over the activity (dialog_native_splash) with a native ad; the
     * progress runs to 100% in about 3 s, then the overlay is removed and EvenClick(1) is sent.
     */
    public static void CreateNativeSplashLayout(Activity activity, String iconUrl, String name) {
        // Must run on the UI thread, since it inflates and attaches views directly; the layout
        // fills the activity above its existing content.
        final View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_native_splash, null, false);
        Glide.with(activity).load(iconUrl).into((ImageView) layout.findViewById(R.id.ic_icon));
        ((TextView) layout.findViewById(R.id.tv_name)).setText(name);
        final ProgressBar progressBar = layout.findViewById(R.id.loading_progress);
        final TextView tvProgress = layout.findViewById(R.id.tv_progress);
        activity.addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AdsManager.ShowExpressNative(activity, layout.findViewById(R.id.feed_container));
        final Handler handler = new Handler(Looper.getMainLooper());
        // Timer trace: progress 0 is drawn at once, then it rises by 5 every 150 ms, so 100 is
        // drawn after 20 steps (20 × 150 = 3000 ms). That same run removes the overlay and stops
        // rescheduling.
        handler.post(new Runnable() {
            int progress = 0;

            @Override
            public void run() {
                progressBar.setProgress(progress);
                tvProgress.setText(progress + "%");
                if (progress >= 100) {
                    Utils.removeFromParent(layout);
                    // 加载完成：游戏转到它的方向，再弹插屏
                    EventBus.getDefault().post(new EvenClick(1));
                    return;
                }
                progress += 5;
                handler.postDelayed(this, 150);
            }
        });
    }
}
