/*
 * Runs a motion liveness check and returns the path of the recorded video. onReceiveUri stores the
 * callback, requires an activity from request.k(), builds the liveness intent and passes it to
 * TransferActivity.K0 with request code 1 and this handler. onActivityResult then lists
 * MotionLivenessActivity.storageFolder and reports the first file's full path under "path", or
 * else a failure with code "-1". The callback field links the two calls, so a new request before
 * the first returns replaces it.
 */
package com.galbevo.hckj.handlestore;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.galbevo.hckj.util.FileUtils;
import com.iboxpay.openmerchantsdk.handler.supporthandler.abshandler.AbsIdentifyDispatchHandler;
import com.iboxpay.wallet.kits.core.exception.a;
import com.iboxpay.wallet.kits.core.modules.TransferActivity;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;
import com.iboxpay.wallet.kits.widget.d;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别集成
 */

public class LivenessHandler extends AbsIdentifyDispatchHandler implements d {
    public g callback;
    /**
     * Overwritten on each result with the static storage folder; it is not read before that
     * assignment.
     */
    public String folder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one passed to TransferActivity.K0 in onReceiveUri. A cancelled
        // check or one that wrote no video is reported as a failure.
        if(requestCode == 1) {  //从界面中返回
           // 此处的folder是存放视频文件的目录
            folder = MotionLivenessActivity.storageFolder;
            // Folder and file name are joined by plain concatenation, so storageFolder must end
            // with a separator: "/x/" plus "a.mp4" gives "/x/a.mp4". Only index 0 is used, so with
            // several files the choice follows the listing order.
            List<String> fileNames = FileUtils.listFiles(folder);

            // 获取目录下的fileName，将其与folder拼接，得到目标视频的absolute path
            if (resultCode == Activity.RESULT_OK && fileNames != null && fileNames.size() > 0) {
                //返回视频文件完成路径
                String fileName = folder + fileNames.get(0);
                JSONObject jsonBack = new JSONObject();
                try {
                    jsonBack.put("path",fileName);
                    callback.onSuccess(jsonBack);

                } catch (JSONException e) {
                    Log.e("Exception", "error", e);
                    // Same failure as the else branch, so the caller cannot tell a JSON error from
                    // a missing video.
                    callback.onFailed(new com.iboxpay.wallet.kits.core.exception.a(com.iboxpay.wallet.kits.core.exception.a.a_2.UNEXPECTED, "-1", "路径获取失败"));
                }
            } else {
                callback.onFailed(new com.iboxpay.wallet.kits.core.exception.a(com.iboxpay.wallet.kits.core.exception.a.a_2.UNEXPECTED, "-1", "路径获取失败"));
            }
        }

    }

    @Override
    public void onReceiveUri(h request, g callback) {
        this.callback = callback;
        Activity activity = request.k();
        // Throws before anything is started, so a missing activity surfaces as an exception, not
        // through onFailed.
        if (activity == null) {
            throw new RuntimeException("请设置Activity");
        }



        Intent intent = MotionLivenessActivity.startLivenessActivity(activity);
        TransferActivity.K0(activity, intent, 1, this);
    }


    @Override
    public void onResponsed() {

    }

    protected LivenessHandler() {
        super(null);
    }
}
