/*
 * Shows the privacy-tip popup and the permission-settings popup on a plain AppCompatActivity and
 * checks their texts, what they show or hide, and what each button does. PrivacyAgreementPopup is
 * filled by showTipsForType and answers through a callback. PermissionSettingPopup.show returns an
 * open CommonPopup whose buttons either open this app's system settings page or only close.
 */
package com.galbevo.commonbase.widget.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galbevo.commonbase.R;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PopupsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Reads the text of a TextView inside the popup, looked up by id.
     */
    private String text(PrivacyAgreementPopup popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyTipsShowEachTypeAndReportTheAnswer() {
        PrivacyAgreementPopup popup = new PrivacyAgreementPopup(activity);
        // Type 3 fills the camera texts and hides llSave; type 5 below fills the storage tip and
        // shows it.
        popup.showTipsForType(3);
        assertEquals("1、相机权限", text(popup, R.id.tvPrivacyTitle1));
        assertEquals("扫描机具背后条形码获取SN号", text(popup, R.id.tvPrivacyContent));
        assertEquals(View.GONE, popup.llSave.getVisibility());

        PrivacyAgreementPopup storage = new PrivacyAgreementPopup(activity);
        storage.showTipsForType(5);
        assertEquals("上传文件或者录像时，需要访问您的存储权限", text(storage, R.id.tvStorageTip));
        assertEquals(View.VISIBLE, storage.llSave.getVisibility());

        List<Boolean> answers = new ArrayList<>();
        // The callback type expects a return value, so the lambda returns null.
        popup.setCallback(agreed -> {
            answers.add(agreed);
            return null;
        });
        assertTrue(popup.isShowing());
        // Agreeing closes the popup and reports true.
        popup.tvPrivacyAgree.performClick();
        assertFalse(popup.isShowing());
        popup.setCallback(agreed -> {
            answers.add(agreed);
            return null;
        });
        // A second callback is set before the cancel click; cancel reports false, so the answers
        // arrive in click order.
        popup.tvPrivacyCancel.performClick();
        assertEquals(List.of(true, false), answers);
    }

    @Test
    public void permissionSettingsOpenThisAppsSettingsPage() {
        CommonPopup popup = PermissionSettingPopup.show(activity);
        assertTrue(popup.isShowing());
        // Confirming closes the popup and starts the app-details settings screen, with a package:
        // URI built from this app's package name.
        popup.findViewById(R.id.ll_sure).performClick();
        assertFalse(popup.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getData().toString());
    }

    @Test
    public void permissionSettingsCancelOnlyCloses() {
        CommonPopup popup = PermissionSettingPopup.show(activity);
        popup.findViewById(R.id.ll_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancelling only closes the popup: getNextStartedActivity returns null because nothing
        // was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
