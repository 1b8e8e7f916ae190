/*
 * Shows a bottom popup for picking one photo from the camera or the album, and reports each
 * outcome to an OnPhotoResultListener. The constructor configures the shared ImagePicker instance
 * and registers this popup with the host BaseActivity for request codes 100 (camera) and 101
 * (album). A row click dismisses the popup. For the camera and album rows,
 * requestPermissionAndLaunch then checks permissions and shows PrivacyAgreementPopup first when
 * any are missing, and startImagePicker opens ImageGridActivity. Picker results for either code
 * reach the listener unchanged through onActivityResult, while refusal in the tips dialog reports
 * (-1, 0) and the cancel row reports (-1, -1).
 */
package com.galbevo.commonbusiness.widget;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.base.OnActivityResultListener;
import com.galbevo.commonbase.loader.ImageGlideLoader;
import com.galbevo.commonbase.widget.popup.PrivacyAgreementPopup;
import com.galbevo.commonbusiness.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import razerdp.basepopup.BasePopupWindow;

public class SelectPhotoPopup extends BasePopupWindow implements View.OnClickListener, OnActivityResultListener {

    /**
     * Host activity, used for the permission checks, for starting the picker and for receiving
     * results.
     */
    public BaseActivity activity;
    /**
     * Tips dialog shown before a runtime permission request; each request replaces its callback.
     */
    public PrivacyAgreementPopup permissionDialog;
    /**
     * Receiver of all outcomes; may stay null, and every call site checks for that, so results are
     * then dropped.
     */
    public OnPhotoResultListener listener;

    /**
     * showTake decides whether the picker grid offers a camera entry. ImagePicker.getInstance()
     * returns a shared instance, so these settings stay in effect for later picker launches
     * elsewhere.
     */
    public SelectPhotoPopup(BaseActivity context, boolean showTake) {
        super(context);
        activity = context;
        permissionDialog = new PrivacyAgreementPopup(context);
        setPopupGravity(Gravity.BOTTOM);

        // Outside taps and the back key do not dismiss the popup, so the user leaves it through
        // one of the rows.
        setOutSideDismiss(false);

        setBackPressEnable(false);

        bindClickListeners();

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageGlideLoader());
        // Multi mode with a select limit of 1 returns at most one image, and cropping is off.
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(showTake);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The output width and height both get 200 * 2 = 400.
        Integer dimen = 200;
        imagePicker.setOutPutX(dimen * 2);
        imagePicker.setOutPutY(dimen * 2);

        // Both codes route back to onActivityResult; they must match the codes used in onClick and
        // startImagePicker.
        context.addOnActivityResultListener(100, this);
        context.addOnActivityResultListener(101, this);
    }

    public final void bindClickListeners() {
        findViewById(R.id.rl_take_photo).setOnClickListener(this);
        findViewById(R.id.rl_album).setOnClickListener(this);
        findViewById(R.id.rl_cancel).setOnClickListener(this);
    }

    /**
     * Code 100 needs CAMERA and WRITE_EXTERNAL_STORAGE, and any other code needs only
     * WRITE_EXTERNAL_STORAGE. When all are granted, the picker starts directly. Otherwise the tips
     * dialog is shown, with type 1 on the camera path or 9 on the other, and its callback decides
     * whether to ask the system.
     */
    public final void requestPermissionAndLaunch(final int requestCode) {

        final RxPermissions rxPermissions = new RxPermissions(activity);

        if (requestCode == 100) {  //USE_CAMERA
            if (rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                    rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startImagePicker(requestCode);
            } else {
                permissionDialog.showTipsForType(1);
                permissionDialog.setCallback(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isAgree) {
                        if (isAgree) {
                            // Agreement opens the system request. A grant starts the picker, and a
                            // denial reports nothing to the listener.
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onPermissionResult(requestCode, granted));
                        } else {
                            if (listener != null) {
                                // Refusal in the tips dialog reports requestCode -1 with
                                // resultCode 0, which differs from the cancel row's -1, -1.
                                listener.onPhotoResult(-1, 0, null);
                            }
                        }
                        return null;
                    }

                    private void onPermissionResult(int requestCode, Boolean granted) throws Exception {
                        if (granted) {
                            startImagePicker(requestCode);
                        }
                    }
                });
            }
        } else {
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startImagePicker(requestCode);
            } else {
                permissionDialog.showTipsForType(9);
                permissionDialog.setCallback(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean isAgree) {
                        if (isAgree) {
                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> onPermissionResult(requestCode, granted));
                        } else if (listener != null) {
                            listener.onPhotoResult(-1, 0, null);
                        }
                        return null;
                    }

                    private void onPermissionResult(int requestCode, Boolean granted) throws Exception {
                        if (granted) {
                            startImagePicker(requestCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Code 100 adds TAKE=true so the grid opens the camera directly, and code 101 opens the plain
     * album grid. Any other code starts nothing.
     */
    public final void startImagePicker(int requestCode) {
        if (requestCode == 100) {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TAKE", true); // 是否是直接打开相机
            activity.startActivityForResult(intent, requestCode);
        } else if (requestCode == 101) {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void setListener(OnPhotoResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.business_select_photo_bottom_popup);
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Show and dismiss both fade, over a duration of 300.
        return getAlphaAnimation(0F, 1F, 300);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getAlphaAnimation(1F, 0F, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.onPhotoResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs first on every click, whichever row was tapped.
        dismiss();
        // Example: tapping rl_album dismisses the popup and then runs
        // requestPermissionAndLaunch(101).
        int viewId = v.getId();
        if (viewId == R.id.rl_take_photo) {
            requestPermissionAndLaunch(100);
        } else if (viewId == R.id.rl_album) {
            requestPermissionAndLaunch(101);
        } else if (viewId == R.id.rl_cancel) {
            if (listener != null) {
                // Cancel reports -1 for both codes and null data.
                listener.onPhotoResult(-1, -1, null);
            }
        }
    }

    /**
     * requestCode is 100 or 101 for picker results and -1 for refusal or cancel. resultCode is the
     * activity's result code, or 0 and -1 in those two cases.
     */
    public interface OnPhotoResultListener {
        void onPhotoResult(int requestCode, int resultCode, Intent data);
    }
}
