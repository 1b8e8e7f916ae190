/*
 * Takes the "body" JSON from a push-opened intent and starts SplashActivity with that same extra,
 * which SplashActivity passes on to MainActivity. It then closes, so this screen is never left in
 * the back stack.
 */
package com.galbevo.hckj.ui.push;

import android.content.Intent;
import android.os.Bundle;

import com.galbevo.hckj.ui.start.SplashActivity;
import com.orhanobut.logger.Logger;
import com.umeng.message.UmengNotifyClickActivity;

public class UnmengPushActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String json = intent.getStringExtra("body");
        Logger.d("=== 推送json %s", json);
        Intent splashIntent = new Intent(this, SplashActivity.class);
        splashIntent.putExtra("body", json);
        startActivity(splashIntent);
        finish();
    }
}
