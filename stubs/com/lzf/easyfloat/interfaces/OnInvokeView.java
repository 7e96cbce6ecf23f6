// Small replacement for EasyFloat's layout callback (not served here): gets the inflated float
// view.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
