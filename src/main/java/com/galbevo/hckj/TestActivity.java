/*
 * Test screen that starts an AMap location request on create, shows the first successful fix as a
 * toast and then stops updates. It wires an ActivityHelper whose callback shows an ActivityWidget.
 * A btn7 handler posts a custom-layout notification on a low-importance channel on Android 8.0 and
 * later. onDestroy stops and destroys the location client before the base teardown, then releases
 * the helper. btn1, btn5 and btn6 have empty click handlers.
 */
package com.galbevo.hckj;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.util.ToastUtil;
import com.galbevo.hckj.util.ActivityHelper;
import com.galbevo.hckj.widget.ActivityWidget;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class TestActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Created in onCreate and set to null in onDestroy; onLocationChanged uses it to stop after
     * the first fix.
     */
    public AMapLocationClient locationClient;

    /**
     * Assigned by ButterKnife.bind through TestActivity_ViewBinding.
     */
    @BindView(R.id.iv_rank)
    public ImageView ivRank;

    /**
     * Kept as a field so onDestroy can release it.
     */
    public ActivityHelper activityHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // bind must follow setContentView, so that iv_rank can be found in the inflated layout.
        ButterKnife.bind(this);
        new RxPermissions(this);
        // Location is started here so that its first fix reaches onLocationChanged.
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
        Button btn1 = this.findViewById(R.id.btn1);
        // Captured by the callback below, so it must stay effectively final.
        ActivityWidget activityWidget = new ActivityWidget(this);
        activityHelper = new ActivityHelper(this);
        activityHelper.setCallback(new ActivityHelper.Callback() {
            @Override
            public void onCallback() {
                activityWidget.show();
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button btn5 = this.findViewById(R.id.btn5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button btn6 = this.findViewById(R.id.btn6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Button btn7 = this.findViewById(R.id.btn7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NotificationChannel needs API 26, so below Android O tapping btn7 does nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    Notification.Builder builder = new Notification.Builder(TestActivity.this);

                    // The layout's title and text views are addressed by ids from the Umeng
                    // message library's R class.
                    final RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_view_expand);
                    mRemoteViews.setTextViewText(com.umeng.message.lib.R.id.notification_title,"11111");
                    mRemoteViews.setTextViewText(com.umeng.message.lib.R.id.notification_text,"22222");
                    // This id must match the channel created on the manager below, since the
                    // builder posts to it through setChannelId.
                    String id = "my_channel_01";
                    String name = "我是渠道名字";
                    NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                    builder.setContent(mRemoteViews)
                            .setChannelId(id)
                            .setSmallIcon(com.galbevo.hckj.R.mipmap.logo)
                            .setTicker("11111111")
                            .setAutoCancel(true);
                    NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(mChannel);
                    // Every tap posts with id 10, so each new notification replaces the previous
                    // one.
                    manager.notify(10, builder.build());
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops updates before destroying the client; the null check covers a client that is
        // already cleared.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        super.onDestroy();
        // release() runs after super.onDestroy(). activityHelper is set in onCreate, so it is not
        // null here.
        activityHelper.release();
    }

    /**
     * 声明AMapLocationListener接口，生命的方法onLocationChanged(Location location)。
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A non-zero error code is ignored, and updates continue until a fix with code 0 arrives.
        if (null != location) {
            //errCode等于0代表定位成功
            if (null != location && location.getErrorCode() == 0) {
                ToastUtil.show("经纬度:" + location.getLatitude() + "," + location.getLongitude());
                // Stopping here limits each startLocation to one toast.
                locationClient.stopLocation();
            }
        }
    }
}
