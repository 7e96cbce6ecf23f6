/*
 * Shows an about screen built entirely in onCreate: a toolbar whose back button finishes the
 * activity, a version line, and two rows that open WebViewActivity on the privacy and
 * user-agreement pages. An express native ad is placed in root_ad_container last.
 */
package com.drararel.gamestart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mirotro.cmlib.channel.ChannelMgr;
import com.drararel.gamestart.toolbar.StatusBarUtil;
import com.drararel.gamestart.toolbar.ToolBarView;

public class SettingActivity extends AppCompatActivity {
    ToolBarView toolbarView;
    TextView tv_version;
    LinearLayout tv_yinsi, layout_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setStatusBarDarkMode(this, false);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white_color));
        toolbarView = findViewById(R.id.toolbarView);
        // Runs after toolbarView is found, because the status-bar margin is applied to that view.
        StatusBarUtil.setStatusBarMarginTop(this, toolbarView);
        tv_yinsi = findViewById(R.id.tv_yinsi);
        layout_xieyi = findViewById(R.id.layout_xieyi);
        toolbarView.setTitle("关于我们");
        toolbarView.setTransparentStyle(false, true);
        tv_version = findViewById(R.id.tv_version);
        // The version text is a fixed prefix joined to the sub-package channel, e.g. channel "abc"
        // shows "7.0.2-abc".
        tv_version.setText("7.0.2-" + ChannelMgr.getSubPkgChannel(this));
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url","https://docs.example/priva/privacy_box.html");
                intent.putExtra("title","隐私政策");
                // Only the privacy row adds the "type" extra of 1. The agreement row below sends
                // url and title alone, and WebViewActivity reads just those two.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        layout_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url","https://docs.example/priva/user_box.html");
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        });
        AdsManager.ShowExpressNative(this, findViewById(R.id.root_ad_container));
    }
}
