/*
 * Inflates the toolbar layout into itself, keeps the three views it later changes, and passes back
 * taps to one optional listener.
 */
package com.drararel.gamestart.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drararel.gamestart.R;

/**
 * 标题栏：返回按钮 + 标题（布局 view_toolbarview）
 */
public class ToolBarView extends FrameLayout {

    public interface OnBackClickListener {
        void onBackClick();
    }

    private final View titleLayout;
    private final TextView tvTitle;
    private final View vLine;
    private OnBackClickListener onBackClickListener;

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbarview, this, true);
        // The layout must provide title_layout, tv_title, v_line and iv_back; each is looked up
        // once, here.
        titleLayout = findViewById(R.id.title_layout);
        tvTitle = findViewById(R.id.tv_title);
        vLine = findViewById(R.id.v_line);
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a back tap does nothing, and the activity is not finished
                // automatically.
                if (onBackClickListener != null) {
                    onBackClickListener.onBackClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * @param transparent 背景透明
     * @param showLine    显示底部分割线
     */
    public void setTransparentStyle(boolean transparent, boolean showLine) {
        // A non-transparent bar is always set to white, replacing any background from the layout.
        titleLayout.setBackgroundColor(transparent ? Color.TRANSPARENT : Color.WHITE);
        // GONE also frees the line's space, so the content below moves up.
        vLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
    }
}
