/*
 * Shows the same three-column app grid as LoadAppDialog, but as a view added directly over an
 * activity's content instead of a Dialog. The constructor inflates and centres the layout, wires
 * the close icon to an optional callback and fills the list. show and dismiss toggle visibility
 * and scale. Taps are debounced per position for two seconds, then the item's APK is downloaded
 * through DownloadApkTask and handed to Utils.installApk.
 */
package com.mirotro.cmlib.dlapp;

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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.cmlib.common.DownloadApkTask;
import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;
import com.peltetor.adlib.R;

import java.util.List;

public class LoadAppListView {
    private String TAG = LoadAppListView.class.getName();

    private List<LoadAppObj> mListData;
    private Context mContext;
    private RelativeLayout mRootRelayout;

    /**
     * Raised when a download starts and lowered on either outcome.
     */
    private boolean isLoading = false;

    public interface IClickCallBack {
        public void onClose();
    }
    private IClickCallBack mClickCallBack;

    public LoadAppListView(Activity mContext, List<LoadAppObj> listData) {
        mListData = listData;
        this.mContext = mContext;

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Returning here leaves mRootRelayout null, which show, dismiss, isShowing and centerView
        // all check for.
        if (layoutInflater == null) {
            return;
        }
        mRootRelayout = (RelativeLayout) layoutInflater.inflate(R.layout.loadapp_dialog, null);
        // addContentView places the layout in the activity's content FrameLayout, so its params
        // are FrameLayout.LayoutParams; centerView's cast relies on that.
        mContext.addContentView(mRootRelayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        centerView();
        // The close icon only notifies the callback; hiding the view is left to the callback's
        // owner, for example by calling dismiss.
        mRootRelayout.findViewById(R.id.mImgClose).setOnClickListener(onClick);
        refreshList(mListData);
    }

    public void setClickCallBack(IClickCallBack callBack) {
        this.mClickCallBack = callBack;
    }

    public RelativeLayout getRootRelayout() {
        return this.mRootRelayout;
    }

    private void clear() {

    }

    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mImgClose) {
                // With no callback set, a close tap does nothing.
                if(null == mClickCallBack)
                    return;
                mClickCallBack.onClose();
            }
        }
    };

    private RecyclerView recyclerView;
    private DataAdapter adapter;
    /**
     * Each call builds a fresh layout manager and adapter over the given list, replacing the
     * previous adapter.
     */
    public void refreshList(List<LoadAppObj> objs) {
        recyclerView = mRootRelayout.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter gets the application context, while downloads still use the Activity held in
        // mContext.
        adapter = new DataAdapter(mContext.getApplicationContext(), objs, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LoadAppObj obj) {
                LogUtil.d("ssss", obj.getName() + "  " + position + ",last=" + lastClickItemId);
                onClick(view, position, obj);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Position of the last accepted tap, or -1 once its reset has run.
     */
    private int lastClickItemId = -1;

    private void onClick(View view, int pos, LoadAppObj info) {
        // Only a repeat of the stored position is dropped. Trace: tapping 2 at 0 s stores 2;
        // tapping 2 at 1 s is dropped; tapping 5 at 1.5 s is accepted and stores 5. The reset from
        // the first tap fires at 2 s, so tapping 5 at 2.1 s is accepted too.
        if (lastClickItemId == pos) {
            return;
        }
        lastClickItemId = pos;
        //两秒后才能点击
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                lastClickItemId = -1;
            }
        },2 * 1000);
        LogUtil.d(TAG, info.toString());
        if (!TextUtils.isEmpty(info.strDownLoadUrl)) {
            startLoad(info.strDownLoadUrl);
        } else {
            LogUtil.d(TAG, "下载地址为空");
        }
    }

    private void centerView() {
        RelativeLayout tmpRoot = this.mRootRelayout;
        if (null == tmpRoot)
            return;
        // Reads back the params set by addContentView and only changes their gravity.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tmpRoot.getLayoutParams();
        lp.gravity = Gravity.CENTER;
        tmpRoot.setLayoutParams(lp);
    }

    /**
     * Re-centres, then restores full scale in case dismiss zeroed it.
     */
    public void show() {
        centerView();
        RelativeLayout tmpRoot = this.mRootRelayout;
        if (null == tmpRoot)
            return;
        tmpRoot.setVisibility(View.VISIBLE);
        tmpRoot.setScaleX(1f);
        tmpRoot.setScaleY(1f);
    }

    public boolean isShowing() {
        RelativeLayout tmpRoot = this.mRootRelayout;
        if (null == tmpRoot)
            return false;
        // Visibility alone decides, so a VISIBLE view scaled to 0 still counts as showing.
        return (tmpRoot.getVisibility() == View.VISIBLE);
    }

    public void dismiss() {
        RelativeLayout tmpRoot = this.mRootRelayout;
        if (null == tmpRoot)
            return;
        // Besides GONE, the scale is zeroed; show reverses both.
        tmpRoot.setVisibility(View.GONE);
        tmpRoot.setScaleX(0f);
        tmpRoot.setScaleY(0f);
    }

    /**
     * Returns on a null context or an empty URL. Otherwise it posts to the UI thread, which shows
     * the toast and starts a new DownloadApkTask, since execute must be called there.
     */
    public void startLoad(final String url) {
        if (mContext == null || TextUtils.isEmpty(url)) {
            return;
        }
        // mContext is only assigned from the constructor's Activity parameter, so this cast holds.
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mContext, activity.getResources().getString(R.string.load_apk_start), Toast.LENGTH_SHORT).show();
                LogUtil.d(TAG, "startload " + url);
                DownloadApkTask dt = new DownloadApkTask(activity);
                dt.setListener(new DownloadApkTask.DownloadTaskListener() {
                    @Override
                    public void onStart() {
                        isLoading = true;
                    }

                    @Override
                    public void onProgress(Integer progress) {
                    }

                    @Override
                    public void onComplete(String filePath) {
                        isLoading = false;
                        LogUtil.d(TAG, "onComplete");
                        if (!TextUtils.isEmpty(filePath)) {
                            LogUtil.d(TAG, "filePath：" + filePath);
                        }
                        // filePath is set here, because DownloadApkTask calls onComplete only with
                        // a non-null path.
                        Utils.installApk(activity, filePath);
                    }

                    @Override
                    public void onFail(String errInfo) {
                        isLoading = false;
                        if (!TextUtils.isEmpty(errInfo)) {
                            LogUtil.d(TAG, "onFail" + errInfo);
                        }
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Uses the get_apk_fail string, a different resource from the
                                    // dialog's load_apk_fail.
                                    Toast.makeText(activity, activity.getResources().getString(R.string.get_apk_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                dt.execute(url);
            }
        });
    }

}
