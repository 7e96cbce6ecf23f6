package com.drararel.gamestart.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drararel.gamestart.R;

/**
 * 缺省页：加载中 / 无数据 / 无网络（带重新加载），布局 layout_default_view
 */
public class DefaultView extends FrameLayout {

    public enum EnumMode {
        LOADING,
        NO_DATA,
        NO_NETWORK,
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    private EnumMode mode = EnumMode.NO_NETWORK;
    private OnReloadClickListener onReloadClickListener;

    public DefaultView(Context context) {
        this(context, null);
    }

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_default_view, this, true);
        findViewById(R.id.tv_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnReloadClick();
            }
        });
        setMode(mode);
    }

    public EnumMode getMode() {
        return mode;
    }

    public void setMode(EnumMode mode) {
        this.mode = mode;
        findViewById(R.id.iv_loading).setVisibility(mode == EnumMode.LOADING ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_no_data).setVisibility(mode == EnumMode.NO_DATA ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_no_network).setVisibility(mode == EnumMode.NO_NETWORK ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_reload).setVisibility(mode == EnumMode.NO_NETWORK ? View.VISIBLE : View.GONE);
    }

    public void setOnReloadClickListener(OnReloadClickListener listener) {
        onReloadClickListener = listener;
    }

    public void callOnReloadClick() {
        if (onReloadClickListener != null) {
            onReloadClickListener.onReloadClick();
        }
    }
}
