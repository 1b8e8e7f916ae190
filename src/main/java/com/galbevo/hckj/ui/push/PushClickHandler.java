/*
 * Reacts to a tap on a push notification with a custom action. It logs the raw message, opens the
 * main screen, and passes the raw JSON to PushHookHelper when the custom field is "push_hook".
 */
package com.galbevo.hckj.ui.push;

import android.content.Context;
import android.content.Intent;

import com.galbevo.hckj.ui.main.MainActivity;
import com.galbevo.hckj.util.PushHookHelper;
import com.orhanobut.logger.Logger;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushClickHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        Logger.d("=== 推送消息 click %s", message.getRaw().toString());
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because the handler's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (message.custom.equals("push_hook")) {
            PushHookHelper.handle(context, message.getRaw().toString());
        }
    }
}
