/*
 * Gson fills both fields by name, and a missing key leaves the field null.
 */
package com.drararel.gamestart.bean;

/**
 * One category tab of the main screen: its name and the ids of its games.
 */
public class TypeItem {
    public String name;
    public int[] games;
}
