/*
 * Exercises the real-name verification screens: the four photo slots, the province and city
 * picker, submitting in new (type 0) and edit (type 1) mode, the photo source sheet with its
 * recognition retries and permission states, the intro screen and the camera screen. photo()
 * writes a small file, selects a slot with onUpViewClick, then returns the file path as a camera
 * result for request 100. submit() clears toasts, taps submit and returns the latest toast, so
 * each call reports the first check that still fails. Upload answers are queued in the order the
 * photos are taken, so they must match the order of the photo() calls.
 */
package com.galbevo.hckj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galbevo.Screens;
import com.galbevo.TestServer;
import com.galbevo.commonbase.entity.BuddydetailBean;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.hckj.R;
import com.galbevo.hckj.ui.my.VerifyCameraActivity;
import com.galbevo.hckj.ui.my.VerifyRealNameActivity;
import com.galbevo.hckj.widget.UploadPhotoView.PhotoSourcePopup;
import com.galbevo.hckj.widget.UploadPhotoView.UpLoadPhotoView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VerifyRealNameTest {

    /**
     * Photo upload path, answered once per photo; the front answer also carries the recognised
     * name and ID number, and the bank answer the card number.
     */
    static final String UPLOAD = "/rest/common/uploadImg";
    static final String VERIFY = "/rest/auth/realname";

    @Rule
    public TestServer server = new TestServer();

    /**
     * type selects the mode, 0 for a new verification and 1 for editing existing details.
     */
    private VerifyRealNameActivity open(int type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(VerifyRealNameActivity.class, intent).setup().get();
    }

    /** Picks the slot, then hands it a photo as the camera screen does (request 100, "photo"). */
    private void photo(VerifyRealNameActivity screen, int slot) throws Exception {
        File file = new File(screen.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The slot must be chosen before the result arrives so the returned photo goes to that
        // slot.
        screen.onUpViewClick(screen.findViewById(slot));
        Intent camera = new Intent(screen, VerifyCameraActivity.class);
        // Starting for result registers the intent, so receiveResult can deliver the photo path
        // back to the screen as the camera screen would.
        screen.startActivityForResult(camera, 100);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("photo", file.getPath()));
        // Idling lets the upload answer reach the form before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String submit(VerifyRealNameActivity screen) {
        // Reset first, so a submit that shows no toast returns null instead of an older message.
        ShadowToast.reset();
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void photosCityAndSubmitInTheOrderTheChecksAsk() throws Exception {
        // Four upload answers for front, back, hand-held and bank card, taken in that order.
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/front\",\"name\":\"张三\",\"idCardNumber\":\"110101199001011234\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/back\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/hand\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/bank\",\"number\":\"6222000011112222\"}");
        server.answer("/rest/common/provincelist", "{\"provinceList\":[{\"provinceId\":\"11\",\"provinceName\":\"北京\"}]}");
        server.answer("/rest/common/citylist", "{\"cityList\":[{\"cityId\":\"1101\",\"cityName\":\"北京\"}]}");
        // A JSON null body is the successful answer for the verification request.
        server.answer(VERIFY, "null");
        VerifyRealNameActivity screen = open(0);

        // Each submit reports the first missing item: front, back, hand-held, bank card, then
        // city; the front answer also fills etName.
        assertEquals("请上传身份证正面照片", submit(screen));
        photo(screen, R.id.frontCertIdCardView);
        assertEquals("张三", ((TextView) screen.findViewById(R.id.etName)).getText().toString());
        assertEquals("请上传身份证反面照片", submit(screen));
        photo(screen, R.id.backCertIdCardView);
        assertEquals("请上传手持身份证照片", submit(screen));
        photo(screen, R.id.handCertIdCardView);
        assertEquals("请上传结算卡照片", submit(screen));
        photo(screen, R.id.settleFrontBankCardView);
        assertEquals("6222000011112222", ((TextView) screen.findViewById(R.id.etBankNum)).getText().toString());
        assertEquals("未选择城市", submit(screen));

        // Picking the province requests cities for provinceId 11; confirming the picker with its
        // single entries fills the address.
        screen.findViewById(R.id.tvProvinceSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.lastBody("/rest/common/citylist").contains("11"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPickerSure).performClick();
        // The same province and city name is shown once.
        assertEquals("北京", ((TextView) screen.findViewById(R.id.etAddress)).getText().toString());

        submit(screen);
        String body = server.lastBody(VERIFY);
        // The body carries the uploaded locations and the chosen city; success shows the result
        // dialog and stores REAL_FLAG 1.
        assertTrue(body.contains("\"idcardFrontUrl\":\"u/front\"") && body.contains("\"settleBankCardUrl\":\"u/bank\"") && body.contains("\"businessCity\":\"北京\""));
        assertTrue(Screens.texts(Screens.topWindow(screen)).contains("认证成功"));
        assertEquals(1, SpUtil.getInt("REAL_FLAG", 0));
    }

    @Test
    public void editSendsTheRecognisedValuesAndShowsARefusal() throws Exception {
        // Five upload answers: the first bank answer has no number, the fifth has one, matching
        // the bank slot being filled twice.
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/front\",\"name\":\"李四\",\"idCardNumber\":\"220101199001011234\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/back\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/hand\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/bank\"}");
        server.answer(UPLOAD, "{\"uploadLocation\":\"u/bank\",\"number\":\"6222000033334444\"}");
        // The edit endpoint fails with code 9, and its message must appear in the result dialog.
        server.fail("/rest/auth/supplyauthimg", 9, "照片不清晰");
        // Edit mode shows the partner's existing, locked details from the sticky buddy detail.
        BuddydetailBean known = new BuddydetailBean();
        known.setBuddyName("李四");
        known.setIdCardNo("220101199001011234");
        known.setSettleBankCardNo("6222000033334444");
        EventBus.getDefault().postSticky(known);
        VerifyRealNameActivity screen = open(1);
        // The sticky detail is removed right after the screen opens, so later tests never receive
        // it.
        EventBus.getDefault().removeAllStickyEvents();
        photo(screen, R.id.frontCertIdCardView);
        photo(screen, R.id.backCertIdCardView);
        photo(screen, R.id.handCertIdCardView);
        photo(screen, R.id.settleFrontBankCardView);
        // The card photo gave no number, so it is asked for again.
        assertEquals("请上传结算卡照片", submit(screen));
        photo(screen, R.id.settleFrontBankCardView);
        submit(screen);
        String body = server.lastBody("/rest/auth/supplyauthimg");
        // The edit body uses the recognised name and card number and sends no businessCity.
        assertTrue(body.contains("\"username\":\"李四\"") && body.contains("\"settleAccountNo\":\"6222000033334444\""));
        assertFalse(body.contains("businessCity"));
        String result = Screens.texts(Screens.topWindow(screen));
        assertTrue(result.contains("认证失败") && result.contains("照片不清晰"));
    }

    @Test
    public void photoChoicesFollowThePermissionAndTheOcrRetries() throws Exception {
        // Permission state "1" lets the front slot offer the recognising camera; state "2" later
        // makes the hand-held tap record "3" and show the settings prompt.
        SpUtil.putString("PERMISSION_PRIVACY_6", "1");
        server.answer("/rest/common/uploadBase64Img", "{\"uploadLocation\":\"u/ocr\"}");
        VerifyRealNameActivity screen = open(0);
        UpLoadPhotoView front = screen.findViewById(R.id.frontCertIdCardView);
        // The sheet comes from the slot's controller, so its record option can be read and clicked
        // directly.
        PhotoSourcePopup sheet = front.getController().actionSheet;
        // Three failed recognitions (no card here yet) turn the camera choice into a plain photo.
        for (int i = 0; i < 3; i++) {
            front.findViewById(R.id.empty_click_layout).performClick();
            assertEquals("自动识别", ((TextView) sheet.findViewById(R.id.tv_photo_record)).getText().toString());
            sheet.findViewById(R.id.tv_photo_record).performClick();
            // After a failed try the slot can still be tapped.
            assertTrue(front.findViewById(R.id.empty_click_layout).isShown());
        }
        // After three failures the same option is labelled as a plain photo and opens
        // VerifyCameraActivity for result.
        front.findViewById(R.id.empty_click_layout).performClick();
        assertEquals("拍照", ((TextView) sheet.findViewById(R.id.tv_photo_record)).getText().toString());
        sheet.findViewById(R.id.tv_photo_record).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VerifyCameraActivity.class.getName(), camera.getComponent().getClassName());

        // A recognised bank card uploads its picture and fills the card number.
        File ocr = new File(screen.getFilesDir(), "ocr");
        // The test writes the result JSON and image into files/ocr before tapping, so the bank
        // slot's recognition finds a card number and a picture.
        ocr.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(ocr, "BankCardOCR.json"))) {
            out.write("{\"cardNo\":\"6222000055556666\"}".getBytes("UTF-8"));
        }
        try (FileOutputStream out = new FileOutputStream(new File(ocr, "BankCardOCR.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        UpLoadPhotoView bank = screen.findViewById(R.id.settleFrontBankCardView);
        bank.findViewById(R.id.empty_click_layout).performClick();
        bank.getController().actionSheet.findViewById(R.id.tv_photo_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6222000055556666", ((TextView) screen.findViewById(R.id.etBankNum)).getText().toString());
        assertTrue(bank.getPhotoView().isShown() && bank.getPhotoView().getDrawable() != null);

        // The hand-held photo comes from the gallery; a denied permission sends the partner to settings.
        screen.findViewById(R.id.handCertIdCardView).findViewById(R.id.empty_click_layout).performClick();
        // The hand-held slot opens the gallery directly, with request code 101, without showing
        // the sheet.
        assertEquals(101, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        SpUtil.putString("PERMISSION_PRIVACY_6", "2");
        screen.findViewById(R.id.handCertIdCardView).findViewById(R.id.empty_click_layout).performClick();
        // With state "2", the tap changes the stored value to "3", and the top window is the
        // permission dialog.
        assertEquals("3", SpUtil.getString("PERMISSION_PRIVACY_6"));
        assertTrue(Screens.texts(Screens.topWindow(screen)).contains("权限申请"));
    }

    @Test
    public void introLeadsOnAndTheCameraAnswersWithTheSavedPhoto() {
        com.galbevo.hckj.ui.my.VerifyNameBeforeActivity intro = Robolectric.buildActivity(com.galbevo.hckj.ui.my.VerifyNameBeforeActivity.class).setup().get();
        intro.findViewById(R.id.btnStartVerify).performClick();
        assertEquals(VerifyRealNameActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        VerifyCameraActivity camera = Robolectric.buildActivity(VerifyCameraActivity.class).setup().get();
        // The camera screen starts the system capture intent as soon as it is set up.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        // The thumbnail bitmap returned under data is saved to a file whose path comes back as
        // photo with RESULT_OK, and then the screen finishes.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("photo")).length() > 0);
        assertTrue(camera.isFinishing());
    }
}
