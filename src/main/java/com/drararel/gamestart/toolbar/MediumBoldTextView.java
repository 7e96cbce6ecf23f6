/*
 * Turns on the paint's fake bold flag once in the constructor, so text is drawn thicker in any
 * typeface.
 */
package com.drararel.gamestart.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 中粗字体的 TextView
 */
public class MediumBoldTextView extends TextView {

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
