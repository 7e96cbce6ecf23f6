/*
 * FrameLayout subclass adding no behaviour; it defines only the constructor that layout inflation
 * uses.
 */
package com.mirotro.cmlib.dlapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 光圈背景容器, 布局中包住原生开屏内容
 */
public class ApertureViewGroup extends FrameLayout {
    public ApertureViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
