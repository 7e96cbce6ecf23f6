package com.drararel.gamestart.utils;

/**
 * The app's SharedPreferences helper: the same file and rules as cmlib's SPUtils (get hands back
 * the default object itself when the key is absent).
 */
public class SPUtils extends com.mirotro.cmlib.util.SPUtils {
}
