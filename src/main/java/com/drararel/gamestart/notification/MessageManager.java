/*
 * Runs one repeating main-thread task from the first StartTask call onward. Each run shows the
 * next notice only if the config enables notices, has at least one, and the app is in the
 * background, then schedules itself again. All state is static: the application context, which
 * also marks the task as started, and a rotating index into the notice list. show builds a custom
 * notification that opens StartActivity.
 */
package com.drararel.gamestart.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigObj;
import com.mirotro.cmlib.cloudctl.dataobj.NoticeBean;
import com.mirotro.cmlib.util.LogUtil;
import com.drararel.gamestart.BaseActivity;
import com.drararel.gamestart.R;
import com.drararel.gamestart.StartActivity;
import com.drararel.gamestart.data.Constants;

/**
 * Local notifications from the cloud config's notices (notice_enable = 1): while the app is in
 * the background, one notice every INTERVAL, in turn.
 */
public class MessageManager {
    private static final String TAG = "MessageManager";
    private static final String CHANNEL_ID = "notice";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is half an hour; the product fits in an int.
     */
    private static final long INTERVAL = 30 * 60 * 1000;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static Context mContext;
    private static int noticeIndex = 0;

    public static void StartTask(Context context) {
        // Later calls return here, so only one task chain ever runs.
        if (mContext != null) {
            return;
        }
        // Keeps the application context rather than the caller, so this static field holds no
        // activity.
        mContext = context.getApplicationContext();
        // The first check comes one interval after start, not immediately.
        mHandler.postDelayed(mTask, INTERVAL);
    }

    private static final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            NetWorkConfigObj config = Constants.netWorkConfigObj;
            LogUtil.d(TAG, "task foreground=" + BaseActivity.isAppInForeground());
            if (config != null && config.notice_enable == 1 && config.notices != null && !config.notices.isEmpty()
                    && !BaseActivity.isAppInForeground()) {
                // With three notices, the index runs 0, 1, 2, 3 and picks notices 0, 1, 2, 0.
                show(config.notices.get(noticeIndex++ % config.notices.size()));
            }
            // Rescheduled on every run, whether a notice was shown or not, so the chain never
            // stops.
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    static void show(NoticeBean notice) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating an existing channel again with the same id is allowed and leaves it
            // unchanged.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "notice", NotificationManager.IMPORTANCE_DEFAULT));
        }
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.notification_layout);
        views.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
        views.setTextViewText(R.id.tv_title, notice.title);
        views.setTextViewText(R.id.tv_content, notice.content);
        Intent intent = new Intent(mContext, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(views)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 1 means each notice replaces the previous one instead of stacking.
        manager.notify(1, builder.build());
    }
}
