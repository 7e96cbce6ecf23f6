/*
 * Sizes grid cells and launches a game item from a fragment or an activity. Each launch method
 * returns at once on a null item. When packageName is non-empty it hands url and packageName to
 * ApkTools.installFromUrl and stops. Otherwise it opens GameWebViewActivity, passing the item
 * itself plus its orientation, id, local, url and banner as extras. StartDesGame alone skips the
 * LauncherMsg post, adds isDesGame and starts for a result.
 */
package com.drararel.gamestart.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mirotro.cmlib.util.LogUtil;
import com.drararel.gamestart.GameWebViewActivity;
import com.drararel.gamestart.bean.LauncherMsg;
import com.drararel.gamestart.bean.MainFunctionItem;

import org.greenrobot.eventbus.EventBus;

public class FragmentUtil {
    /**
     * Sets a new lookup on the manager; positions 0, 10 and 20 return 3 spans while 1 to 9 return
     * 1.
     */
    public static void setSpanSizeLookup(GridLayoutManager mGridLayoutManager) {
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the first item and every tenth item take the whole row
                if(position==0 || position % 10 == 0) return 3;
                return 1;
            }
        });
    }

    public static void StartGame(Fragment fragment, MainFunctionItem item){
        LogUtil.d("start game");

        if(null == item) return;
        // An item with a package name is treated as an installable APK: no LauncherMsg is posted
        // and no activity opens.
        if(!TextUtils.isEmpty(item.packageName)){
            LogUtil.d("start game apk");
            ApkTools.installFromUrl(fragment.getActivity(), item.url, item.packageName);
            return ;
        }

        LogUtil.d("start game item="+item.getId()+","+item.getName()+","+item.getUrl());

        // Posted on the default EventBus before the activity starts, and only for non-APK items.
        EventBus.getDefault().post(new LauncherMsg(item));

        // Built from the fragment's context and started through the fragment, so the fragment is
        // the caller.
        Intent intent = new Intent(fragment.getContext(), GameWebViewActivity.class);
        intent.putExtra("mainFunctionItem", item);
        // Only orientation 2 yields true; any other value, such as 1, gives false.
        intent.putExtra("isLandscape", item.getOrientation() == 2);
        intent.putExtra("id", item.getId());
        intent.putExtra("local", item.getLocal());
        intent.putExtra("url", item.getUrl());
        intent.putExtra("banner", item.getBanner());
        fragment.startActivity(intent);

    }

    public static void StartGame(Activity activity, MainFunctionItem item){
        LogUtil.d("start game1");

        if(null == item) return;
        if(!TextUtils.isEmpty(item.packageName)){
            LogUtil.d("start game1 apk");
            ApkTools.installFromUrl(activity, item.url, item.packageName);
            return ;
        }

        LogUtil.d("start game1 item="+item.getId()+","+item.getName()+","+item.getUrl());

        // Same flow as the fragment overload, but the activity is both the context and the
        // starter.
        EventBus.getDefault().post(new LauncherMsg(item));
        Intent intent = new Intent(activity, GameWebViewActivity.class);
        intent.putExtra("mainFunctionItem", item);
        intent.putExtra("isLandscape", item.getOrientation() == 2);
        intent.putExtra("id", item.getId());
        intent.putExtra("local", item.getLocal());
        intent.putExtra("url", item.getUrl());
        intent.putExtra("banner", item.getBanner());
        activity.startActivity(intent);

    }

    public static void StartDesGame(Activity activity, MainFunctionItem item){
        LogUtil.d("start game1");

        if(null == item) return;
        if(!TextUtils.isEmpty(item.packageName)){
            LogUtil.d("start game1 apk");
            ApkTools.installFromUrl(activity, item.url, item.packageName);
            return ;
        }

        LogUtil.d("start game1 item="+item.getId()+","+item.getName()+","+item.getUrl());

        Intent intent = new Intent(activity, GameWebViewActivity.class);
        intent.putExtra("mainFunctionItem", item);
        // A flag that only this method sets; the other launch methods leave it absent.
        intent.putExtra("isDesGame", true);

        intent.putExtra("isLandscape", item.getOrientation() == 2);
        intent.putExtra("id", item.getId());
        intent.putExtra("local", item.getLocal());
        intent.putExtra("url", item.getUrl());
        intent.putExtra("banner", item.getBanner());
        // Request code 101 is what the calling activity's onActivityResult must match to see this
        // screen's result.
        activity.startActivityForResult(intent, 101);
    }
}
