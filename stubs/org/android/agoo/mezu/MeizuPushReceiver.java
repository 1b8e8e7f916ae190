/*
 * Stand-in for the Meizu push channel's receiver (org.android.agoo.mezu), which no registry here
 * serves; it receives nothing on this machine.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
