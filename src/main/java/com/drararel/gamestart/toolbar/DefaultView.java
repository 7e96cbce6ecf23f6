/*
 * A FrameLayout that inflates its layout into itself and forwards reload taps to one optional
 * listener. The mode is stored but is only read back through getMode.
 */
package com.drararel.gamestart.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drararel.gamestart.R;

/**
 * 缺省页：无网络（带重新加载），布局 layout_default_view
 */
public class DefaultView extends FrameLayout {

    public enum EnumMode {
        NO_NETWORK,
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    private EnumMode mode = EnumMode.NO_NETWORK;
    private OnReloadClickListener onReloadClickListener;

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated layout a child of this view. The layout must
        // contain tv_reload.
        LayoutInflater.from(context).inflate(R.layout.layout_default_view, this, true);
        findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnReloadClick();
            }
        });
    }

    public EnumMode getMode() {
        return mode;
    }

    public void setMode(EnumMode mode) {
        this.mode = mode;
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        onReloadClickListener = listener;
    }

    /**
     * Public so code can start a reload without a tap. It does nothing while no listener is set.
     */
    public void callOnReloadClick() {
        if (onReloadClickListener != null) {
            onReloadClickListener.onReloadClick();
        }
    }
}
