package com.galbevo.pos.event;

/**
 * getCode never returns normally, so no event code can be read here.
 */
public class PosEvent {

    // Always throws a NullPointerException
    public int getCode() {
        throw null;
    }
}
