/*
 * The item is stored privately with no getter, so subscribers learn only that a launch happened.
 */
package com.drararel.gamestart.bean;

/**
 * EventBus event posted when a game is started.
 */
public class LauncherMsg {
    private MainFunctionItem item;

    public LauncherMsg(MainFunctionItem item) {
        this.item = item;
    }
}
