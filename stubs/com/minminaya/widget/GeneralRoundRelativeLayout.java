// Small replacement for the GeneralRoundLayout library view (not served here): a plain
// RelativeLayout.
package com.minminaya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GeneralRoundRelativeLayout extends RelativeLayout {

    public GeneralRoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
