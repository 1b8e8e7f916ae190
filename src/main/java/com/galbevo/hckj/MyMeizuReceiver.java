package com.galbevo.hckj;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族自定义广播接收器
 */
public class MyMeizuReceiver extends MeizuPushReceiver {

}
