/*
 * The id is fixed when the event is built and can only be read afterwards.
 */
package com.drararel.gamestart.bean;

/**
 * EventBus event carrying a click id (101: reward granted, 1: switch orientation).
 */
public class EvenClick {
    private int id;

    public EvenClick(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
