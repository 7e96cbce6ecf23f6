// Small replacement for EasyFloat's SidePattern (not served here). Only LEFT is used: the float
// sits at the left edge.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    LEFT
}
