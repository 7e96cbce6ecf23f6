/*
 * Modal dialog listing downloadable apps in a three-column grid. Tapping an item downloads its APK
 * with DownloadApkTask and hands the saved file to Utils.installApk. The close icon dismisses the
 * dialog. The dialog cannot be cancelled any other way, and the context passed in must be an
 * Activity, because startLoad casts it to post work on that activity's UI thread.
 */
package com.mirotro.cmlib.dlapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirotro.cmlib.common.DownloadApkTask;
import com.mirotro.cmlib.dlapp.obj.LoadAppObj;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;
import com.peltetor.adlib.R;

import java.util.List;

public class LoadAppDialog extends Dialog {
    private String TAG = LoadAppDialog.class.getName();
    private Context mContext;
    private List<LoadAppObj> mListData;
    /**
     * Raised by onStart and lowered by either outcome callback of a download started here.
     */
    private boolean isLoading = false;

    public LoadAppDialog(Context context, List<LoadAppObj> objs) {
        super(context, R.style.dialog_theme);
        mContext = context;
        mListData = objs;
        preItemId = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadapp_dialog);
        setCancelable(false);
        findViewById(R.id.mImgClose).setOnClickListener(onClick);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Each click passes the clicked item's strDownLoadUrl to startLoad.
        recyclerView.setAdapter(new DataAdapter(mContext, mListData, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, LoadAppObj obj) {
                startLoad(obj.strDownLoadUrl);
            }
        }));
    }

    private void clear() {

    }

    /**
     * Only the close icon's id is handled; other views using this listener do nothing.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.mImgClose) {
                clear();
                dismiss();
            }
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Does nothing for a null context or an empty URL. Otherwise the work is posted to the
     * activity's UI thread, where AsyncTask.execute and the toast must start, so callers on any
     * thread are fine.
     */
    public void startLoad(final String url) {
        if (mContext == null || TextUtils.isEmpty(url)) {
            return;
        }
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(mContext, activity.getResources().getString(R.string.load_apk_start), Toast.LENGTH_SHORT).show();
                // A new task per request, so two taps start two downloads writing to separate
                // timestamped files.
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
                        // Runs on the UI thread via onPostExecute and receives the saved .apk
                        // path.
                        Utils.installApk(activity, filePath);
                    }

                    @Override
                    public void onFail(String errInfo) {
                        isLoading = false;
                        LogUtil.d("onFail", errInfo);
                        if (activity != null) {
                            // onFail is also delivered on the UI thread, so this post only defers
                            // the toast by one message.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, activity.getResources().getString(R.string.load_apk_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                });
                dt.execute(url);
            }
        });
    }

    private int preItemId = -1;

}
