/*
 * Base screen for the library's activities: it drops a duplicate instance that was only brought to
 * the front, then goes fullscreen with no title or action bar, and swallows the back key.
 */
package com.mirotro.cmlib.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the launching intent merely brought an existing task forward, this new instance
        // finishes at once and skips the window setup.
        if((getIntent().getFlags()& Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){
            finish();
            return;
        }

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hide the action bar.
        if(getSupportActionBar() == null)
            return;
        getSupportActionBar().hide();
    }

    /**
     * Empty override, so the back key never closes these screens unless a subclass overrides it
     * again, as WebViewActivity does.
     */
    @Override
    public void onBackPressed() {
        //disable back key.
    }

}
