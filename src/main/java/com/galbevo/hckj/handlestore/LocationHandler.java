/*
 * Gets one location fix and returns it as converted coordinates. onReceiveUri stores the callback
 * and activity, then requests coarse and fine location through RxPermissions; a grant starts the
 * client and a denial reports failure. onLocationChanged takes the first fix with error code 0 and
 * stops and destroys the client. It then converts latitude and longitude with
 * CoordinateUtil.convert and sends them as "latitude" and "longitude". onPermissionGranted from
 * the d.a interface can also start location when its request code is 1.
 */
package com.galbevo.hckj.handlestore;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galbevo.commonbase.util.CoordinateUtil;
import com.galbevo.commonbase.util.LocationUtil;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsAmapDispatcherHandler;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;
import com.iboxpay.wallet.kits.widget.d;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class LocationHandler extends AbsAmapDispatcherHandler implements AMapLocationListener, d.a {


    public g callback;
    public Activity activity;
    public AMapLocationClient locationClient;

    @Override
    public void onReceiveUri(h request, g callback) {
        this.callback = callback;
        activity = request.k();
        if (activity == null) {
            throw new RuntimeException("activity is null , please set activity before call");
        }
        // The cast throws ClassCastException unless the activity is a FragmentActivity.
        // RxPermissions.request emits one Boolean, true only when both permissions are granted.
        new RxPermissions((FragmentActivity) activity).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        onPermissionResult(granted);
                    }
                });
    }

    /**
     * A denial is reported as failure code "-1", so the caller always gets an answer.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            startLocation();
        } else {
            callback.onFailed(new com.iboxpay.wallet.kits.core.exception.a(com.iboxpay.wallet.kits.core.exception.a.a_2.UNEXPECTED, "-1", "缺少定位权限"));
        }
    }

    @Override
    public void onResponsed() {
    }

    @Override
    public String[] initPermissions() {
        // The same two permissions that onReceiveUri requests through RxPermissions.
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION   };
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 1 starts location; other codes are ignored.
        if (requestCode == 1) {
            startLocation();
        }
    }

    public void startLocation() {
        // The client is created, given a listener and options once, then reused until a fix
        // destroys it.
        if(locationClient ==null){
            locationClient = new AMapLocationClient(activity);
            locationClient.setLocationListener(this);
            AMapLocationClientOption options = LocationUtil.createOption();
            locationClient.setLocationOption(options);
            locationClient.startLocation();
        }else {
            // Reuse path: the listener and options set when the client was built still apply.
            locationClient.startLocation();
        }
    }

    /**
     * Does nothing; unlike onPermissionResult, this path sends no failure to the callback.
     */
    @Override
    public void onPermissionDenied(int requestCode, List<String> permissions) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes with a nonzero error code are skipped and the client keeps running, so the
        // callback waits for a later good fix.
        if (aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                double realLatitude = aMapLocation.getLatitude();//获取纬度
                double realLongitude = aMapLocation.getLongitude();//获取经度
                // The client is stopped, destroyed and nulled before replying, so the next
                // startLocation builds a fresh one and each client yields at most one result.
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
                try {
                    // Index 0 is sent as latitude and index 1 as longitude. Any exception from the
                    // conversion or JSON is caught and dropped, so no callback is made.
                    double[] data = CoordinateUtil.convert(realLatitude, realLongitude);

                    JSONObject json = new JSONObject();
                    json.put("latitude", data[0]);
                    json.put("longitude", data[1]);
                    callback.onSuccess(json);

                } catch (Exception e) {

                }
            }
        }
    }

    protected LocationHandler() {
        super(null);
    }
}
