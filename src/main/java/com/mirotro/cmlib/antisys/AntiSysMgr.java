/*
 * Overlays age-rating and health-tip views on an activity's content through a lazily created
 * singleton that holds no state of its own. Each call adds a new view, so repeated calls stack
 * copies; both methods must run on the UI thread.
 */
package com.mirotro.cmlib.antisys;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltetor.adlib.R;

/**
 * 防沉迷: 适龄提示图标和健康游戏忠告, 加在调用的界面上
 */
public class AntiSysMgr {
    private static AntiSysMgr instance;

    public static AntiSysMgr getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new AntiSysMgr();
        }
        return instance;
    }

    // 左上角适龄提示图标
    public void createAntiIcon(Activity activity) {
        ImageView icon = new ImageView(activity);
        icon.setImageResource(R.drawable.ic_anti_age);
        activity.addContentView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    // 底部健康游戏忠告
    public void showGameTip(Activity activity) {
        // The tip layout is inflated without a parent, so the params given here decide its full
        // width and bottom placement.
        activity.addContentView(LayoutInflater.from(activity).inflate(R.layout.ll_gametip, null),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
