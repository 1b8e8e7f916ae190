/*
 * Stand-in for the Umeng push SDK (com.umeng.message), whose served classes do not pass the Java
 * verifier; push is a remote service, so this keeps what the app registers and delivers nothing
 * by itself.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

/** A push message: its custom action and the message as it came. */
public class UMessage {

    public String custom;
    private final JSONObject raw;

    /**
     * Reads only the custom field of raw; Umeng's UMessage also parses the message's other fields.
     */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        this.custom = raw.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
