/*
 * Gets the SDK application object from the app under test and dispatches each handler by name with
 * the host, a parameter map and a fresh Answer. Several handlers work through a TransferActivity
 * that the dispatch starts from the host. transfer() builds that activity from the host's next
 * started intent so it can receive permission and activity results. Other handlers are driven
 * directly through the object that dispatch returns.
 */
package com.galbevo.hckj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galbevo.commonbase.util.CoordinateUtil;
import com.galbevo.hckj.handlestore.LocationHandler;
import com.galbevo.hckj.ui.scan.ScanActivity;
import com.iboxpay.openmerchantsdk.activity.CameraActivity;
import com.iboxpay.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.iboxpay.wallet.kits.core.exception.a;
import com.iboxpay.wallet.kits.core.modules.TransferActivity;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.core.modules.h;
import com.iboxpay.wallet.kits.widget.d;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

/** Each handler of HckjModuleStore as the merchant SDK, started by the application, calls it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSdkHandlersTest {

    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * The application under test is cast to IApplication to reach the SDK application object.
     */
    private final OpenMerchantSdkApplication sdk = ((IApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication();

    /** The SDK's callback: keeps the handler's last answer. */
    private static class Answer extends g {
        /**
         * Both fields stay null until the handler calls back; each request gets its own Answer, so
         * a value left from an earlier request cannot satisfy a later check.
         */
        JSONObject success;
        a failure;

        @Override
        public void onSuccess(JSONObject json) {
            success = json;
        }

        @Override
        public void onFailed(a exception) {
            failure = exception;
        }
    }

    /**
     * Takes and consumes the next intent the given activity started, so successive calls walk
     * through the started activities in order.
     */
    private TransferActivity transfer(Activity from) {
        return Robolectric.buildActivity(TransferActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void scanAsksForTheCameraThenAnswersTheCode() throws Exception {
        Answer denied = new Answer();
        sdk.dispatch("zxing", host, Map.of(), denied);
        // Denying the camera makes the handler fail with code "-1".
        transfer(host).onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("-1", denied.failure.getCode());

        Answer scanned = new Answer();
        sdk.dispatch("zxing", host, Map.of(), scanned);
        transfer(host).onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, a second TransferActivity is started from the host. That one starts
        // ScanActivity for result, and a RESULT_OK carrying "result" comes back as "code".
        TransferActivity second = transfer(host);
        Intent scan = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(second).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "SN-9"));
        assertEquals("SN-9", scanned.success.getString("code"));
    }

    @Test
    public void ocrHandlersAnswerByResultCode() throws Exception {
        Answer bank = new Answer();
        d bankHandler = (d) sdk.dispatch("ocrBank", host, Map.of("imageName", "card.jpg", "photoFilePath", host.getCacheDir().getPath()), bank);
        // The returned handler is driven directly. Result code -101 answers success with the flag
        // set, and -100 starts CameraActivity for result from the host.
        bankHandler.onActivityResult(0, -101, null);
        assertTrue(bank.success.getBoolean("is_need_jump_openmerchant_camera_callery"));
        bankHandler.onActivityResult(0, -100, null);
        assertEquals(CameraActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Answer ocr = new Answer();
        d ocrHandler = (d) sdk.dispatch("ocr", host, Map.of(), ocr);
        // For "ocr", -100 answers with its own flag, and any other code, 5 here, answers
        // result_type "result_type_default".
        ocrHandler.onActivityResult(1, -100, null);
        assertTrue(ocr.success.getBoolean("is_need_jump_openmerchant_camera"));
        ocrHandler.onActivityResult(1, 5, null);
        assertEquals("result_type_default", ocr.success.getString("result_type"));
    }

    @Test
    public void livenessAnswersTheVideoPath() throws Exception {
        Answer liveness = new Answer();
        sdk.dispatch("identify", host, Map.of(), liveness);
        TransferActivity transfer = transfer(host);
        Intent check = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(MotionLivenessActivity.class.getName(), check.getComponent().getClassName());
        // The test itself writes check.mp4 into storageFolder. The expected path is storageFolder
        // plus the file name, joined as plain strings.
        assertTrue(new File(MotionLivenessActivity.storageFolder, "check.mp4").createNewFile());
        shadowOf(transfer).receiveResult(check, Activity.RESULT_OK, new Intent());
        assertEquals(MotionLivenessActivity.storageFolder + "check.mp4", liveness.success.getString("path"));

        // A cancelled check does not hand back the video an earlier check left.
        Answer cancelled = new Answer();
        sdk.dispatch("identify", host, Map.of(), cancelled);
        TransferActivity again = transfer(host);
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("-1", cancelled.failure.getCode());
    }

    @Test
    public void locationAndBoxQueryAnswer() throws Exception {
        Answer denied = new Answer();
        sdk.dispatch("amap", host, Map.of(), denied);
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The location permission request goes through the RxPermissions fragment in the host;
        // denying both permissions fails with "-1".
        host.getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("-1", denied.failure.getCode());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        Answer located = new Answer();
        // With both permissions granted on the application, the dispatch returns the
        // LocationHandler itself, and its client is captured before the fix arrives.
        LocationHandler location = (LocationHandler) sdk.dispatch("amap", host, Map.of(), located);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        AMapLocationClient first = location.locationClient;
        location.onLocationChanged(fix);
        // A second request on the same handler locates with a client that a fix has not destroyed.
        location.onReceiveUri(new h(host, Map.of()), new Answer());
        assertNotSame(first, location.locationClient);
        // The reported coordinates are the fix passed through CoordinateUtil.convert, not the raw
        // 30.27, 120.15, and they go to the Answer of the request that got the fix.
        double[] expected = CoordinateUtil.convert(30.27, 120.15);
        assertEquals(expected[0], located.success.getDouble("latitude"), 1e-9);
        assertEquals(expected[1], located.success.getDouble("longitude"), 1e-9);

        Answer box = new Answer();
        // boxQuery answers at once, before dispatch returns, with a fixed key.uri.
        sdk.dispatch("boxQuery", host, Map.of(), box);
        assertEquals("https://www.baidu.com", box.success.getString("key.uri"));
    }
}
