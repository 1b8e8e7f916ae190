/*
 * Event object carrying one public int that the constructor sets and that can be written
 * afterwards.
 */
package com.galbevo.hckj.event;

public class CodeEvent {
    public int value;
    public CodeEvent(int code) {
        this.value = code;
    }
}
