// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): the view of every
// stand-in ad, a solid coloured "AD" box; it reports the first time it is shown (attached to a window).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

class AdPlaceholderView extends TextView {

    private Runnable onShown;

    AdPlaceholderView(Context context, Runnable onShown, OnClickListener onClick) {
        super(context);
        this.onShown = onShown;
        setText("AD");
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF5C6BC0);
        setPadding(0, 48, 0, 48);
        setOnClickListener(onClick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onShown != null) {
            Runnable r = onShown;
            onShown = null;
            r.run();
        }
    }
}
