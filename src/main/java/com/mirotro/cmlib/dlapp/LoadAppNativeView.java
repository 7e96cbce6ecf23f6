/*
 * Inflates a full-screen layout into the given Activity, picks one random entry from the list to
 * show its picture and name, and pulses the install button with an endless scale animation. A tap
 * anywhere on the root hides the view, reports onClose to the callback, and passes the chosen
 * entry's URL to startLoad. startLoad runs DownloadApkTask on the UI thread and hands the finished
 * file to Utils.installApk. show and dismiss switch visibility and scale and start or cancel the
 * button animation, and detaching from the window also calls dismiss.
 */
package com.mirotro.cmlib.dlapp;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mirotro.cmlib.common.DownloadApkTask;
import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;
import com.peltetor.adlib.R;

import java.util.List;
import java.util.Random;

/**
 * 原生样式的应用下载推荐窗口
 */
public class LoadAppNativeView {
    /**
     * Fully qualified class name, used as the log tag.
     */
    private String TAG = LoadAppNativeView.class.getName();
    private Context mContext;
    // 渲染的界面布局父对象
    private RelativeLayout mRootRelayout;
    //列表内容
    private List<LoadAppObj> mListData;

    /**
     * Gets the GIF border first and, when the list is non-empty, the chosen entry's rounded
     * picture; the second Glide request into the same view replaces the first.
     */
    private ImageView imageView;

    private DataAdapter adapter;

    //上次点击子项的位置
    private int lastClickItemId;

    // 设置监听
    private IClickCallBack mClickCallBack;

    /**
     * Set to true when the download task reports onStart and back to false on completion or
     * failure.
     */
    private boolean isLoading = false;

    // 按钮动画, 隐藏时停下, 显示时再开始
    private AnimatorSet mBtnAnim;

    /**
     * 构造
     *
     * @param list
     */
    public LoadAppNativeView(final Activity activity, List<LoadAppObj> list) {
        // The list must be non-null because size() is called on it below; the click listener keeps
        // a reference to it.
        mListData = list;
        this.mContext = activity;
        final LayoutInflater inflater = LayoutInflater.from(activity);
        // Returning here leaves mRootRelayout null, which is why centerView, show, isShowing and
        // dismiss all check it.
        if (inflater == null) return;
        /**
         * 初始化加载布局
         */
        mRootRelayout = (RelativeLayout) inflater.inflate(R.layout.loadapp_native_dialog, null);
        // Added with FrameLayout.LayoutParams, which centerView depends on for its cast.
        activity.addContentView(mRootRelayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 设置相关数据
        // 图标
        imageView = mRootRelayout.findViewById(R.id.imageView);
        // 背景光
        Glide.with(mContext).asGif().load(R.drawable.native_msg_gif_border).into(imageView);
        // 应用名
        TextView preViewApp = mRootRelayout.findViewById(R.id.tv_name);
        TextView load_btn = mRootRelayout.findViewById(R.id.native_ad_install_btn);

        // With 3 entries nextInt(3) gives 0, 1 or 2; an empty list gives -1, which the click
        // handler checks before indexing, and mBtnAnim then stays null.
        final int showIndex = list.size() > 0 ? new Random().nextInt(list.size()) : -1;
        if(list.size() > 0){
            // 图片圆角显示，20为圆角大小
            Glide.with(mContext).load(list.get(showIndex).strPic)
                    .transform(new RoundedCorners(20))
                    .into(imageView);
            // 设置应用名
            preViewApp.setText(list.get(showIndex).strName);

            // 按钮动画
            mBtnAnim = animScaleIn(load_btn);
        }
        // 居中
        centerView();
        // Activity 销毁时界面移出窗口, 按钮动画随之停下
        mRootRelayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The button animation repeats forever, so it is cancelled here once the view
                // leaves the window.
                dismiss();
            }
        });

        /**
         * 点击事件
         */
        mRootRelayout.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭窗口
                dismiss();
                // Runs after dismiss, so the callback sees the view already hidden.
                if (mClickCallBack != null) {
                    mClickCallBack.onClose();
                }
                // The index is -1 when the list was empty, and an empty URL is only logged, so no
                // download starts in either case.
                if (showIndex >= 0 && !TextUtils.isEmpty(list.get(showIndex).strDownLoadUrl)) {
                    LogUtil.d(TAG, showIndex + "===" + list.get(showIndex).strDownLoadUrl);
                    startLoad(list.get(showIndex).strDownLoadUrl);
                }else{
                    LogUtil.d(TAG, "下载地址为空");
                }
            }
        });


    }

    /**
     * 设置监听
     */
    public void setClickCallBack(IClickCallBack callBack) {
        this.mClickCallBack = callBack;
    }

    /**
     * The single hook, fired when the root is tapped.
     */
    public interface IClickCallBack {
        void onClose();
    }

    /**
     * 获取当前渲染界面
     *
     * @return
     */
    public RelativeLayout getRootRelayout() {
        return mRootRelayout;
    }


    /**
     * 动画
     *
     * @param view
     */
    public static AnimatorSet animScaleIn(final View view) {
        // Scales from 1.0 to 1.2 over 1000 ms; REVERSE with INFINITE repeats gives a
        // grow-then-shrink cycle of 2 seconds that never stops on its own, so the returned set
        // must be cancelled.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1F, 1.2F);
        valueAnimator.setDuration(1000);
        // 循环模式
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // 设置循环次数
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // 动画更新
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 获取当前缩放值
                float val = (float) animation.getAnimatedValue();
                // 设置缩放
                view.setScaleX(val);
                // The same value on both axes keeps the button's proportions while it pulses.
                view.setScaleY(val);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator);
        // Starts at once; show calls start again after a dismiss has cancelled it.
        animatorSet.start();
        return animatorSet;
    }

    /**
     * A repeat tap on the same position is ignored until the posted Runnable resets the marker to
     * -1 after 2000 ms. Example: tap item 3 to start a download, tap 3 again within 2 s and
     * nothing happens, tap item 4 and it proceeds.
     */
    private void onClick(View root, int position, final LoadAppObj loadAppObj) {
        //判断是否连续点击
        if (lastClickItemId == position) return;
        //设置上次点击位置
        lastClickItemId = position;
        //两秒后上次点击位置恢复
        Handler handler = new Handler(Looper.getMainLooper());
        final Runnable myRunnable = new Runnable() {
            public void run() {
                //将上次点击位置恢复为初始值
                lastClickItemId = -1;
            }
        };
        // Each accepted tap posts its own reset, and every reset clears whatever position is
        // stored at that moment.
        handler.postDelayed(myRunnable, 2000);

        LogUtil.d(TAG, loadAppObj.toString());
        if (!TextUtils.isEmpty(loadAppObj.strDownLoadUrl)) {
            startLoad(loadAppObj.strDownLoadUrl);
        }else{
            LogUtil.d(TAG, "下载地址为空");
        }
    }


    /**
     * 居中显示
     */
    private void centerView() {
        if (mRootRelayout != null) {
            // The cast holds because the constructor added the view with FrameLayout.LayoutParams.
            FrameLayout.LayoutParams rgParams = (FrameLayout.LayoutParams) mRootRelayout.getLayoutParams();
            rgParams.gravity = Gravity.CENTER;
            mRootRelayout.setLayoutParams(rgParams);
        }
    }


    /**
     * 显示
     */
    public void show() {
        centerView();
        if (mRootRelayout != null) {
            mRootRelayout.setVisibility(View.VISIBLE);
            // 恢复动画大小
            mRootRelayout.setScaleX(1);
            mRootRelayout.setScaleY(1);
        }
        if (mBtnAnim != null) {
            // Restarts the animation that dismiss cancelled; it is null when the list was empty.
            mBtnAnim.start();
        }
    }


    public boolean isShowing() {
        // Only visibility counts; the scale is not checked.
        if (mRootRelayout != null && mRootRelayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    /**
     * 隐藏
     */
    public void dismiss() {
        if (mRootRelayout != null) {
            // Both GONE and scale 0, which show reverses.
            mRootRelayout.setVisibility(View.GONE);
            // 缩放归零
            mRootRelayout.setScaleX(0);
            mRootRelayout.setScaleY(0);
        }
        if (mBtnAnim != null) {
            // Stops the endless repeat so it does not keep updating a hidden button.
            mBtnAnim.cancel();
        }
    }

    /**
     * 清理view
     */
    private void clear() {

    }

    /**
     * 开始下载
     *
     * @param strDownLoadUrl
     */
    public void startLoad(final String strDownLoadUrl) {
        if(mContext == null) return;
        if (!TextUtils.isEmpty(strDownLoadUrl)) {
            // The cast holds because the constructor stores an Activity in mContext.
            final Activity activity = (Activity) mContext;
            // The task is created and executed on the UI thread; dismiss is called again here,
            // which has no further effect when the view is already hidden.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 点击后的功能
                     */

                    // 关闭窗口
                    dismiss();
                    Toast.makeText(mContext, activity.getResources().getString(R.string.load_apk_start), Toast.LENGTH_SHORT).show();
                    LogUtil.d(TAG, "startload " + strDownLoadUrl);
                    DownloadApkTask task = new DownloadApkTask(activity);
                    task.setListener(new DownloadApkTask.DownloadTaskListener() {
                        @Override
                        public void onStart() {
                            isLoading = true;
                        }

                        @Override
                        public void onProgress(Integer value) {

                        }

                        @Override
                        public void onComplete(String localAppPath) {
                            isLoading = false;
                            LogUtil.d(TAG, "onComplete");
                            if (!TextUtils.isEmpty(localAppPath)) {
                                LogUtil.d(TAG, "filePath：" + localAppPath);
                            }
                            // Only the log line depends on the path being non-empty; installApk is
                            // called with the path either way.
                            Utils.installApk(activity, localAppPath);
                        }

                        @Override
                        public void onFail(String err) {
                            isLoading = false;
                            if (!TextUtils.isEmpty(err)) {
                                LogUtil.d(TAG, "onFail" + err);
                            }
                            if (activity != null)
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, activity.getResources().getString(R.string.get_apk_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });
                        }
                    });
                    task.execute(strDownLoadUrl);

                }
            });
        }

    }


}
