/*
 * Plain TextView subclass with no drawing of its own; only the inflation constructor is defined.
 */
package com.drararel.gamestart.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描边文字（描边由布局的 shadow 属性给出）
 */
public class OutlineTextView extends TextView {

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
