package com.galbevo.hckj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.galbevo.commonbase.util.CoordinateUtil;
import com.galbevo.hckj.handlestore.LocationHandler;
import com.galbevo.hckj.ui.scan.ScanActivity;
import com.iboxpay.openmerchantsdk.activity.CameraActivity;
import com.iboxpay.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.iboxpay.wallet.kits.core.modules.TransferActivity;
import com.iboxpay.wallet.kits.core.modules.g;
import com.iboxpay.wallet.kits.widget.d;
import com.sensetime.liveness.motion.MotionLivenessActivity;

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
    private final OpenMerchantSdkApplication sdk = ((IApplication) RuntimeEnvironment.getApplication()).getOpenMerchantSdkApplication();

    private TransferActivity transfer(Activity from) {
        return Robolectric.buildActivity(TransferActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void scanAsksForTheCameraThenAnswersTheCode() throws Exception {
        g denied = sdk.dispatch("zxing", host, Map.of());
        transfer(host).onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("-1", denied.getFailure().getCode());

        g scanned = sdk.dispatch("zxing", host, Map.of());
        transfer(host).onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        TransferActivity second = transfer(host);
        Intent scan = shadowOf(second).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(second).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "SN-9"));
        assertEquals("SN-9", scanned.getSuccess().getString("code"));
    }

    @Test
    public void ocrHandlersAnswerByResultCode() throws Exception {
        g bank = sdk.dispatch("ocrBank", host, Map.of("imageName", "card.jpg", "photoFilePath", host.getCacheDir().getPath()));
        ((d) sdk.getLastHandler()).onActivityResult(0, -101, null);
        assertTrue(bank.getSuccess().getBoolean("is_need_jump_openmerchant_camera_callery"));
        ((d) sdk.getLastHandler()).onActivityResult(0, -100, null);
        assertEquals(CameraActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());

        g ocr = sdk.dispatch("ocr", host, Map.of());
        ((d) sdk.getLastHandler()).onActivityResult(1, -100, null);
        assertTrue(ocr.getSuccess().getBoolean("is_need_jump_openmerchant_camera"));
        ((d) sdk.getLastHandler()).onActivityResult(1, 5, null);
        assertEquals("result_type_default", ocr.getSuccess().getString("result_type"));
    }

    @Test
    public void livenessAnswersTheVideoPath() throws Exception {
        g liveness = sdk.dispatch("identify", host, Map.of());
        TransferActivity transfer = transfer(host);
        Intent check = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(MotionLivenessActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(new File(MotionLivenessActivity.storageFolder, "check.mp4").createNewFile());
        shadowOf(transfer).receiveResult(check, Activity.RESULT_OK, new Intent());
        assertEquals(MotionLivenessActivity.storageFolder + "check.mp4", liveness.getSuccess().getString("path"));
    }

    @Test
    public void locationAndBoxQueryAnswer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        g located = sdk.dispatch("amap", host, Map.of());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        ((LocationHandler) sdk.getLastHandler()).onLocationChanged(fix);
        double[] expected = CoordinateUtil.convert(30.27, 120.15);
        assertEquals(expected[0], located.getSuccess().getDouble("latitude"), 1e-9);
        assertEquals(expected[1], located.getSuccess().getDouble("longitude"), 1e-9);

        assertEquals("https://www.baidu.com", sdk.dispatch("boxQuery", host, Map.of()).getSuccess().getString("key.uri"));
    }
}
