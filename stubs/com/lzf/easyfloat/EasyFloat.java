// Small replacement for the EasyFloat library (not served here): a float view added over the
// current activity's content, placed by gravity and offsets.
package com.lzf.easyfloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EasyFloat {

    private static final Map<String, WeakReference<View>> sFloats = new HashMap<>();

    private final Activity activity;
    private String tag;
    private int layoutId;
    private OnInvokeView invokeView;
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private int offsetX;
    private int offsetY;

    private EasyFloat(Activity activity) {
        this.activity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The pattern is ignored and the float always goes into the current activity, which EasyFloat
     * does only for CURRENT_ACTIVITY.
     */
    public EasyFloat setShowPattern(ShowPattern showPattern) {
        return this;
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        this.layoutId = layoutId;
        this.invokeView = invokeView;
        return this;
    }

    public EasyFloat setGravity(int gravity, int offsetX, int offsetY) {
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public EasyFloat setSidePattern(SidePattern sidePattern) {
        // LEFT: the float is placed at the left edge by its gravity already
        return this;
    }

    /**
     * The float becomes a child of the activity's content view, not a window of its own as
     * EasyFloat makes, so it cannot be dragged and it goes away with the activity.
     */
    public void show() {
        dismiss(tag);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout floatView = new FrameLayout(activity);
        View view = LayoutInflater.from(activity).inflate(layoutId, floatView, false);
        floatView.addView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.leftMargin = offsetX;
        lp.topMargin = offsetY;
        content.addView(floatView, lp);
        sFloats.put(tag, new WeakReference<>(floatView));
        if (invokeView != null) {
            invokeView.invoke(view);
        }
    }

    /**
     * Lays the float out again (after its content changed size).
     */
    public static void updateFloat(String tag) {
        View view = getFloat(tag);
        if (view != null) {
            view.requestLayout();
        }
    }

    public static void dismiss(String tag) {
        View view = getFloat(tag);
        sFloats.remove(tag);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static View getFloat(String tag) {
        WeakReference<View> ref = sFloats.get(tag);
        return ref == null ? null : ref.get();
    }
}
