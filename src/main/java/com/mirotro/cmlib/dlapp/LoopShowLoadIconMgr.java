/*
 * Keeps a single manager that floats a small icon button over an Activity at a fixed pixel
 * position and switches it on and off on a timer. A one-thread scheduler fires 30 s after start
 * and then every 30 s, posts to the UI thread, and flips visibility. Each hide moves to the next
 * app in the list and loads its icon, either from the network or as a resource id, storing the
 * entry in the button's tag. A tap downloads the tagged entry's link with DownloadApkTask, shows
 * progress, pauses the timer meanwhile, restarts it afterwards, and opens the package installer.
 * init must run first; clear tears everything down and drops the singleton.
 */
package com.mirotro.cmlib.dlapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigSubObj;
import com.mirotro.cmlib.common.DownloadApkTask;
import com.mirotro.cmlib.util.HttpUtils;
import com.peltetor.adlib.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 轮播应用图标
 */
public class LoopShowLoadIconMgr {
    /**
     * Created lazily by getInstance without locking; clear sets it back to null so the next call
     * builds a fresh manager.
     */
    private static LoopShowLoadIconMgr instance = null;
    private Activity mActivity = null;

    // 图标界面
    private RelativeLayout mRelativeLayout = null;

    // 定时器
    private ScheduledThreadPoolExecutor mExecutor = null;

    // 一些信息
    private String mTargetLoadAppPackageName;
    private List<NetWorkConfigSubObj> mListApps;

    /**
     * Blocks further taps while a download is running; the task callbacks set and clear it.
     */
    private boolean isLoading = false;

    // 定时器首次延迟与间隔（秒）
    private long initialDelay = 30, delay = 30;

    // 是否网络加载图片
    private boolean bLoadIconFromNetWork = false;

    // 当前的显示图标索引
    private int mIndex = 0;


    // 图标位置
    private int mBtnLoadApkPosX = 20;
    private int mBtnLoadApkPosY = 200;


    /**
     * 获取单例对象
     *
     * @return
     */
    public static LoopShowLoadIconMgr getInstance() {
        if (instance == null) {
            instance = new LoopShowLoadIconMgr();
        }
        return instance;
    }


    /**
     * 设置图标位置
     *
     * @param nPosX 横坐标
     * @param nPosY 纵坐标
     */
    public void setBtnLoadApkPos(int nPosX, int nPosY) {
        mBtnLoadApkPosX = nPosX;
        mBtnLoadApkPosY = nPosY;
    }


    /**
     * 初始化
     *
     * @param activity
     * @param targetPackageName 目标应用的包名
     * @param listApps          需要轮播的图标
     */
    public void init(Activity activity, String targetPackageName, List<NetWorkConfigSubObj> listApps, boolean bLoadIconFromNet) {
        // A view that is still attached makes init a no-op; after clear the field is null and init
        // can run again.
        if (mRelativeLayout != null && mRelativeLayout.getParent() != null)
            return;

        final LayoutInflater inflater = LayoutInflater.from(activity);
        if (inflater == null)
            return;

        // An empty or null list aborts before any state is stored.
        if (listApps == null || listApps.size() <= 0)
            return;

        // 重置
        mIndex = 0;

        // 保存信息
        mActivity = activity;
        mTargetLoadAppPackageName = targetPackageName;
        mListApps = listApps;
        bLoadIconFromNetWork = bLoadIconFromNet;


        // Positioned by setX/setY rather than by layout margins, so the WRAP_CONTENT params need
        // no gravity.
        mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.load_apk_cmp, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置位置信息
        mRelativeLayout.setX(mBtnLoadApkPosX);
        mRelativeLayout.setY(mBtnLoadApkPosY);

        mActivity.addContentView(mRelativeLayout, layoutParams);

        // 隐藏加载进度条
        ProgressBar progressBar = mRelativeLayout.findViewById(R.id.mProgressBarLoad);
        // The progress bar stays hidden until a download reports onStart.
        progressBar.setVisibility(View.GONE);
        // 设置监听
        ImageButton imageButton = mRelativeLayout.findViewById(R.id.mImgBtnLoad);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoading) {
                    startLoadApk();
                }
            }
        });

        isLoading = false;


        // 重置状态
        showApkLoadBtn(false);

        // 开始定时器轮询
        startTimerShowApkLoadBtn();
    }


    /**
     * 设置图标
     */
    private void refreshIcon() {
        if (mRelativeLayout == null)
            return;
        if (mListApps == null || mListApps.size() <= 0)
            return;

        if (mIndex >= mListApps.size()) {
            return;
        }

        final NetWorkConfigSubObj subObj = mListApps.get(mIndex);
        if (subObj == null)
            return;

        // 轮播索引
        mIndex++;
        if (mIndex >= mListApps.size())
            mIndex = 0;


        // 设置图标
        final ImageButton imageButton = mRelativeLayout.findViewById(R.id.mImgBtnLoad);
        // 保存数据
        imageButton.setTag(subObj);

        // The icon is swapped only when a bitmap arrives; on failure the button keeps its previous
        // background.
        if (bLoadIconFromNetWork) {
            // 下载网络图片
            HttpUtils.doHttpRequest("GET",
                    subObj.icon,
                    null,
                    new HttpUtils.BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (bitmap != null) {
                                if (mActivity != null) {
                                    imageButton.setBackground(new BitmapDrawable(mActivity.getResources(), bitmap));
                                }

                            }
                        }

                        @Override
                        public void onFailure(int i, Exception e) {

                        }
                    }
            );
        } else {
            // Integer.valueOf throws NumberFormatException when icon is not a decimal number.
            int nImgID = Integer.valueOf(subObj.icon);
            imageButton.setBackgroundResource(nImgID);
        }
    }


    /**
     * 开始定时器显示加载的图标
     */
    public void startTimerShowApkLoadBtn() {
        if (mActivity == null || mRelativeLayout == null || mTargetLoadAppPackageName == null)
            return;

        if (mExecutor == null) {
            // One worker thread is enough because the task only posts to the UI thread.
            mExecutor = new ScheduledThreadPoolExecutor(1);
        }

        mExecutor.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                // The scheduler runs on its own thread, so view changes are posted to the
                // Activity's UI thread.
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mRelativeLayout != null) {
                            if (mRelativeLayout.getVisibility() == View.GONE) {
                                showApkLoadBtn(true);
                            } else {
                                showApkLoadBtn(false);
                            }
                        }

                    }
                });

            }


        }, initialDelay, delay, TimeUnit.SECONDS);

    }


    public void stopTimerShowApkLoadBtn() {
        if (mExecutor != null) {
            // Shutdown stops the periodic task; nulling the field makes the next
            // startTimerShowApkLoadBtn build a new executor.
            mExecutor.shutdown();
            mExecutor = null;
        }
    }


    /**
     * 显示图标
     *
     * @param bShow
     */
    public void showApkLoadBtn(boolean bShow) {
        if (mRelativeLayout == null || mTargetLoadAppPackageName == null || mActivity == null)
            return;
        if (bShow) {
            mRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            mRelativeLayout.setVisibility(View.GONE);
            // 换图标
            refreshIcon();
        }
    }


    /**
     * 加载应用
     */
    public void startLoadApk() {
        if (mActivity == null || mRelativeLayout == null)
            return;

        // 获取标签值
        ImageButton imageButton = mRelativeLayout.findViewById(R.id.mImgBtnLoad);
        final NetWorkConfigSubObj netWorkConfigSubObj = (NetWorkConfigSubObj) imageButton.getTag();

        // 进度条
        final ProgressBar progressBar = mRelativeLayout.findViewById(R.id.mProgressBarLoad);

        // 开始下载
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadApkTask task = new DownloadApkTask(mActivity);
                task.setListener(new DownloadApkTask.DownloadTaskListener() {
                    @Override
                    public void onStart() {
                        // Set here rather than on tap, so taps between execute and onStart still
                        // pass the guard.
                        isLoading = true;
                        // 显示进度条
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                            progressBar.setVisibility(View.VISIBLE);
                        }

                        // 停止轮播
                        stopTimerShowApkLoadBtn();
                    }

                    @Override
                    public void onProgress(Integer value) {
                        if (progressBar != null) {

                            progressBar.setProgress(value);
                        }
                    }

                    @Override
                    public void onComplete(String localAppPath) {
                        isLoading = false;
                        // Hides the button and advances the icon; the restarted timer shows the
                        // next app after 30 s.
                        showApkLoadBtn(false);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // 开始轮播
                        startTimerShowApkLoadBtn();

                        // 安装应用
                        if (mActivity != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            File file = new File(localAppPath);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri contentUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
                                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            mActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFail(String err) {
                        isLoading = false;
                        if (mActivity != null) {
                            Toast.makeText(mActivity, mActivity.getResources().getString(R.string.load_apk_fail), Toast.LENGTH_SHORT).show();
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // 开始轮播
                        startTimerShowApkLoadBtn();
                    }
                });

                task.execute(netWorkConfigSubObj.link);
            }
        });

    }


    /**
     * 清理
     */
    public void clear() {
        // The timer is stopped first so no scheduled tick touches the view while it is being
        // removed.
        stopTimerShowApkLoadBtn();
        isLoading = false;

        if (mRelativeLayout != null) {
            // Detaches the button from the Activity content it was added to in init.
            if (mRelativeLayout.getParent() != null) ((ViewGroup) mRelativeLayout.getParent()).removeView(mRelativeLayout);
            mRelativeLayout = null;
        }

        if (mActivity != null) {
            mActivity = null;
        }

        // The next getInstance builds a new manager whose position fields are back at 20 and 200.
        instance = null;
    }
}
