// Small replacement for EasyFloat's SidePattern (not served here). Only LEFT is used: after a drag
// the float goes back to the left edge.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    LEFT
}
