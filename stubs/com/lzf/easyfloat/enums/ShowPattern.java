// Small replacement for EasyFloat's ShowPattern (not served here). Only CURRENT_ACTIVITY is used:
// the float lives in the current activity's window.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
