/*
 * Event with one public int and only the default constructor, so value is 0 until assigned.
 */
package com.galbevo.hckj.event;

public class ValueEvent {
    public int value;
}
