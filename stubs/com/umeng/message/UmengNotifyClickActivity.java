/*
 * Stand-in for the Umeng push SDK (com.umeng.message), whose served classes do not pass the Java
 * verifier; push is a remote service, so this keeps what the app registers and delivers nothing
 * by itself.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The screen a notification tap opens; it hands the tap's intent to onMessage. */
public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
