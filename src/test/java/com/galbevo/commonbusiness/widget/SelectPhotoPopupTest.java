/*
 * Opens SelectPhotoPopup on a bare BaseActivity and takes each path it offers. Every listener call
 * is recorded as "requestCode/resultCode". The tests follow what each path starts: with storage
 * permission already granted, the album opens straight away. Without permission, a tips dialog
 * comes first, then an RxPermissions request, whose result the test delivers by hand.
 */
package com.galbevo.commonbusiness.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.base.BasePresenter;
import com.galbevo.commonbusiness.R;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectPhotoPopupTest {

    /**
     * Empty public static subclass, so Robolectric can instantiate an activity of the generic base
     * type.
     */
    public static class Host extends BaseActivity<BasePresenter> {
    }

    private final Host host = Robolectric.buildActivity(Host.class).setup().get();
    private final List<String> results = new ArrayList<>();

    private SelectPhotoPopup popup() {
        SelectPhotoPopup popup = new SelectPhotoPopup(host, true);
        popup.setListener((requestCode, resultCode, data) -> results.add(requestCode + "/" + resultCode));
        popup.showPopupWindow();
        return popup;
    }

    private ShadowActivity.IntentForResult started() {
        return shadowOf(host).getNextStartedActivityForResult();
    }

    @Test
    public void albumWithPermissionOpensThePicker() {
        // Storage permission is granted before the click, so the album click starts the image
        // picker for result with request code 101.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        popup().findViewById(R.id.rl_album).performClick();
        ShadowActivity.IntentForResult picker = started();
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(101, picker.requestCode);
    }

    @Test
    public void cameraAsksAfterTheTipsThenOpensTheCamera() {
        SelectPhotoPopup popup = popup();
        popup.findViewById(R.id.rl_take_photo).performClick();
        // Without permission, the camera click first shows the tips dialog with the camera text.
        assertTrue(popup.permissionDialog.isShowing());
        assertEquals("使用相机拍摄时，需要访问您的相机权限", popup.permissionDialog.tvPrivacyContent.getText().toString());
        popup.permissionDialog.tvPrivacyAgree.performClick();
        // Agreeing makes RxPermissions add its request fragment. The grant is recorded on the
        // application, and the result is then delivered straight to that fragment, because nothing
        // else would call onRequestPermissionsResult.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RxPermissions.RequestFragment asked = (RxPermissions.RequestFragment) host.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asked.onRequestPermissionsResult(42, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = started();
        // The camera is started for result with request code 100 and the TAKE extra set.
        assertEquals(100, camera.requestCode);
        assertTrue(camera.intent.getBooleanExtra("TAKE", false));
    }

    @Test
    public void declinedTipsAndCancelAreReported() {
        SelectPhotoPopup popup = popup();
        popup.findViewById(R.id.rl_album).performClick();
        // Declining the tips reports "-1/0"; cancelling a second popup reports "-1/-1". The looper
        // is idled so that work the clicks posted runs before the results are read.
        popup.permissionDialog.tvPrivacyCancel.performClick();
        popup().findViewById(R.id.rl_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("-1/0", "-1/-1"), results);
        assertEquals(null, started());
    }
}
