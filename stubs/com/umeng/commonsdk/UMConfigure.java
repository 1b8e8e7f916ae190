/*
 * Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk), whose served classes do
 * not pass the Java verifier: the SDK's log switch.
 */
package com.umeng.commonsdk;

public class UMConfigure {

    private static boolean logEnabled;

    /**
     * Only stores the flag; Umeng's SDK turns its own log output on or off.
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
