/*
 * Event carrying one public mutable int set by the constructor, the same shape as CodeEvent.
 */
package com.galbevo.hckj.event;

public class IntEvent {

    public IntEvent(int value) {
        this.value = value;
    }
    public int value;
}
