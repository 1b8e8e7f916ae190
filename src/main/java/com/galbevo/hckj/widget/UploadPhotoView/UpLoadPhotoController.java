/*
 * Runs the photo upload widget. A tap is routed by the view's business type: three card types open
 * a camera-or-gallery sheet that can use the OCR SDK, and every other type opens a multi-image
 * picker. Each route first checks a consent flag stored in SpUtil and a runtime permission. Images
 * come back either from the OCR SDK listener or through the UploadResultListener methods. Each one
 * is shown in the view's image and uploaded with UploadImageUtil. Each upload outcome switches the
 * view's overlay layouts and is reported to the single UploadCallback, while retryCount, raised by
 * OCR failures, decides what the sheet offers next time.
 */
package com.galbevo.hckj.widget.UploadPhotoView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbase.net.ResponseObserver;
import com.galbevo.commonbase.util.BitmapUtil;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.commonbase.util.ToastUtil;
import com.galbevo.commonbase.widget.RotateTransformation;
import com.galbevo.commonbase.widget.popup.PermissionSettingPopup;
import com.galbevo.commonbase.widget.popup.PrivacyAgreementPopup;
import com.galbevo.commonbusiness.entity.StaticCommonBean;
import com.galbevo.commonbusiness.entity.UploadImgBackBean;
import com.galbevo.commonbusiness.util.UploadImageUtil;
import com.galbevo.commonbusiness.util.UserInfo;
import com.galbevo.commonbusiness.util.UserInfoLoader;
import com.galbevo.hckj.R;
import com.galbevo.hckj.ui.my.VerifyCameraActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.ocr.sdk.common.CustomConfigUi;
import com.tencent.ocr.sdk.common.ISDKKitResultListener;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.BankCardOcrResult;
import com.tencent.ocr.sdk.entity.IdCardOcrResult;
import com.tencent.ocr.sdk.entity.OcrProcessResult;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;

public class UpLoadPhotoController implements UploadResultListener {
    public UpLoadPhotoView uploadView;
    public ImagePicker imagePicker;
    public PhotoSourcePopup actionSheet;
    /**
     * Created in the constructor from the view's context, so the view must sit inside a
     * FragmentActivity or construction fails with a ClassCastException.
     */
    public com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

    public UploadCallback callback;
    /**
     * Set back to false in both the onNext and onError callbacks of each upload.
     */
    public boolean uploading;
    /**
     * Raised by one on each OCR failure in runOcrRecognition. onUploadClicked compares it with 3:
     * after two failures it is 2 and auto recognition is still offered, after the third it is 3
     * and only plain capture is offered.
     */
    public int retryCount = 0;

    /**
     * Capture UI settings passed to every startProcessOcr call; the constructor sets landscape
     * mode.
     */
    public CustomConfigUi ocrConfig;
    /**
     * Filled from user info by applyStaticConfig and null until that runs.
     */
    public StaticCommonBean secretId = null;
    public StaticCommonBean secretKey = null;
    /**
     * Holds the most recent consent popup; each new prompt replaces it.
     */
    public PrivacyAgreementPopup popup;

    public UpLoadPhotoController(UpLoadPhotoView view) {
        this.uploadView = view;
        this.actionSheet = new PhotoSourcePopup(view.getContext());
        // Permission requests go through this object, so it has to exist before any open* method
        // runs.
        this.rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) view.getContext());
        this.ocrConfig = new CustomConfigUi();
        this.ocrConfig.isLandscape = true;
        // The OCR SDK is set up only when UserInfoLoader hands user info to applyStaticConfig,
        // which then calls initOcrSdk.
        UserInfoLoader.load(this::applyStaticConfig);
    }

    /**
     * Reads the OCR id and key beans from user info. When a bean is missing, a fixed string is
     * used instead, so initOcrSdk always receives non-null strings.
     */
    private void applyStaticConfig(UserInfo userInfo){
        secretId = userInfo.getOcrSecretId();
        secretKey = userInfo.getOcrSecretKey();
        String secretidstr = secretId == null ? "YOUR_OCR_SECRET_ID" : secretId.getSvalue();
        String secretkeystr = secretKey == null ? "YOUR_OCR_SECRET_KEY" : secretKey.getSvalue();
        initOcrSdk(secretidstr, secretkeystr);
    }

    /**
     * Uploads the base64 image the OCR SDK produced, then builds the result bean from the OCR JSON
     * according to the business type. While the request runs, result_layout is visible. On success
     * all overlays are hidden, the decoded bitmap is shown and the callback gets the bean. On a
     * server error or a network error, loading_layout is shown and the callback's failure method
     * runs.
     */
    public final void uploadOcrImage(String ocrResult, OcrProcessResult result){
        uploadView.showResult();
        String fileBizType = uploadView.getFileBizType();
        UploadImageUtil.uploadBase64(result.imageBase64Str, fileBizType, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseInfo<UploadImgBackBean>>() {

                    @Override
                    public void onNext(ResponseInfo<UploadImgBackBean> responseInfo) {
                        uploading = false;
                        // Only code 0 counts as success; any other code shows the server's message
                        // as a toast before reporting failure.
                        if (responseInfo.getCode() == 0) {
                            uploadView.showEmpty();
                            UploadImgBackBean backBean = new UploadImgBackBean();
                            // getFileBizType returns an empty string instead of null, so these
                            // equals calls cannot throw on a missing attribute.
                            if (fileBizType.equals("frontCertIdCard")){
                                IdCardOcrResult cardResult
                                    = new Gson().fromJson(ocrResult, IdCardOcrResult.class);
                                backBean.setName(cardResult.name);
                                backBean.setIdCardNumber(cardResult.idNum);
                                // A front ID card yields the name, the ID number and the upload
                                // location.
                                backBean.setUploadLocation(responseInfo.getData().getUploadLocation());
                            }else if (fileBizType.equals("backCertIdCard")){
                                IdCardOcrResult cardResult
                                    = new Gson().fromJson(ocrResult, IdCardOcrResult.class);
                                // A back ID card only carries the upload location into the bean.
                                backBean.setUploadLocation(responseInfo.getData().getUploadLocation());
                            }else {
                                BankCardOcrResult cardResult
                                    = new Gson().fromJson(ocrResult, BankCardOcrResult.class);
                                backBean.setNumber(cardResult.cardNo);
                                backBean.setUploadLocation(responseInfo.getData().getUploadLocation());
                            }
                            // The uploaded base64 image is decoded and shown in place, so the view
                            // displays exactly the bytes that were sent.
                            uploadView.getPhotoView().setImageBitmap(BitmapUtil.base64ToBitmap(result.imageBase64Str));
                            if (callback != null) {
                                callback.onUploadSucceeded(backBean);
                            }
                        } else {
                            uploadView.showLoading();
                            ToastUtil.show(responseInfo.getMsg());
                            if (callback != null) {
                                callback.onUploadFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploading = false;
                        uploadView.showLoading();
                        if (callback != null) {
                            callback.onUploadFailed();
                        }
                    }
                });
    }

    /**
     * Uploads a local file with the view's business type and OCR type. On success, the server's
     * bean is passed to the callback unchanged, and the layouts switch as they do in
     * uploadOcrImage.
     */
    public final void uploadImage(String filepath) {
        uploadView.showResult();
        UploadImageUtil.uploadFile(filepath, uploadView.getFileBizType(), uploadView.getOcrType(), 2097152L).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseInfo<UploadImgBackBean>>() {

                    @Override
                    public void onNext(ResponseInfo<UploadImgBackBean> responseInfo) {
                        uploading = false;
                        if (responseInfo.getCode() == 0) {
                            uploadView.showEmpty();
                            if (callback != null) {
                                callback.onUploadSucceeded(responseInfo.getData());
                            }
                        } else {
                            uploadView.showLoading();
                            ToastUtil.show(responseInfo.getMsg());
                            if (callback != null) {
                                callback.onUploadFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploading = false;
                        uploadView.showLoading();
                        if (callback != null) {
                            callback.onUploadFailed();
                        }
                    }
                });
    }

    @Override
    public void onImagesSelected(ArrayList<ImageItem> images) {
        if (images.size() > 0) {
            ImageItem imageItem = images.get(0);
            com.bumptech.glide.DrawableTypeRequest<Uri> load = Glide.with(uploadView.getContext()).load(Uri.fromFile(new File(imageItem.path)));
            load.diskCacheStrategy(DiskCacheStrategy.NONE);
            load.into(uploadView.getPhotoView());
            uploadImage(imageItem.path);
        }
    }

    @Override
    public void onImageUriSelected(Uri photoUri) {
        String imagePath = getPathFromUri(uploadView.getContext(), photoUri);
        com.bumptech.glide.DrawableTypeRequest<String> load = Glide.with(uploadView.getContext()).load(imagePath);
        // The rotation changes only the preview; uploadImage still sends the file as stored.
        load.transform(new RotateTransformation(BaseApplication.getAppContext(), -90f));
        load.into(uploadView.getPhotoView());
        uploadImage(imagePath);
    }

    @Override
    public void onImagePathSelected(String imagePath) {
        com.bumptech.glide.DrawableTypeRequest<String> load = Glide.with(uploadView.getContext()).load(imagePath);
        load.transform(new RotateTransformation(BaseApplication.getAppContext(), -90f));
        load.into(uploadView.getPhotoView());
        uploadImage(imagePath);
    }

    /**
     * The two ID card types and settleFrontBankCard go to the action sheet; any other type goes
     * straight to pickImageFromGallery.
     */
    public void onUploadClicked() {
        final String fileBizType = uploadView.getFileBizType();
        if (fileBizType.equals("frontCertIdCard")
                || fileBizType.equals("backCertIdCard")
                || fileBizType.equals("settleFrontBankCard")){
            if (retryCount<3){
                showCameraOptions(true);
            }else {
                showCameraOptions(false);
            }
        }else {
            pickImageFromGallery();
        }
    }

    /**
     * Queries the URI with every column and reads the DATA column from the first row. It returns
     * an empty string for a null URI or a null cursor. It also returns one when the read throws,
     * for example on an empty cursor, where the result of moveToFirst is ignored. The cursor is
     * closed in finally on each path through the try.
     */
    @SuppressLint("Range")
    public final String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                return cursor.getString(cursor.getColumnIndex(projection[0]));
            } catch (Exception e) {
                return "";
            } finally {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Sets up the shared OCR SDK instance with automatic-or-manual detection and a bank card
     * default type. runOcrRecognition passes the actual type on each call, so this type is only a
     * starting value.
     */
    public final void initOcrSdk(String secretId, String secretKey) {
        OcrModeType modeType = OcrModeType.OCR_DETECT_AUTO_MANUAL;
        OcrType ocrType = OcrType.BankCardOCR;
        OcrSDKConfig ocrConfig = OcrSDKConfig.newBuilder(secretId, secretKey, null)
                .setOcrType(ocrType)
                .setModeType(modeType).build();
        OcrSDKKit.getInstance().initWithConfig(BaseApplication.getAppContext(), ocrConfig);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public interface UploadCallback {
        void onUploadSucceeded(UploadImgBackBean backBean);

        void onUploadFailed();
    }

    /**
     * The camera entry's label depends on autoRecognize. The click listener captures the activity,
     * the business type and the flag when the sheet is shown, so the host context must be a
     * BaseActivity.
     */
    public final void showCameraOptions(Boolean autoRecognize) {
        final BaseActivity activity = (BaseActivity) uploadView.getContext();
        final String fileBizType = uploadView.getFileBizType();
        if (autoRecognize){
            actionSheet.setCameraOptionText("自动识别");
        }else {
            actionSheet.setCameraOptionText("拍照");
        }
        actionSheet.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on any other view id do nothing.
                switch (v.getId()) {
                    case R.id.tv_photo_record:
                        openCamera(autoRecognize, activity, fileBizType);
                        break;
                    case R.id.tv_choose_from_picture:
                        openGallery(autoRecognize, activity, fileBizType);
                        break;
                    case R.id.tv_cancel:
                        actionSheet.dismiss();
                        break;
                }
            }
        });
        actionSheet.showPopupWindow();
    }

    /**
     * Gated by the PERMISSION_PRIVACY_6 flag. "1" opens the picker with request code 101. "2"
     * shows the settings popup and stores "3". Anything else, meaning unset or "3", shows consent
     * popup type 10 and then requests CAMERA: a grant stores "1" and opens the picker, a denial
     * stores "2". So after a denial, the next tap shows the settings popup, and the tap after that
     * shows the consent popup again.
     */
    public final void pickImageFromGallery() {
        if ("1".equals(SpUtil.getString("PERMISSION_PRIVACY_6"))) {
            imagePicker = ImagePicker.getInstance();
            imagePicker.setImageLoader(new com.galbevo.commonbase.loader.ImageGlideLoader());
            imagePicker.setCrop(false);
            imagePicker.setMultiMode(true);
            imagePicker.setShowCamera(false);
            Intent intent1 = new Intent(uploadView.getContext(), ImageGridActivity.class);
            intent1.putExtra("TAKE", true);
            ((Activity) uploadView.getContext()).startActivityForResult(intent1, 101);
        } else if ("2".equals(SpUtil.getString("PERMISSION_PRIVACY_6"))) {
            PermissionSettingPopup.show(uploadView.getContext());
            SpUtil.putString("PERMISSION_PRIVACY_6", "3");
        } else {
            popup = new PrivacyAgreementPopup(uploadView.getContext());
            popup.showTipsForType(10);
            popup.setCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isAgree) {
                    // Declining the consent popup changes nothing, so the same popup appears on
                    // the next tap.
                    if (isAgree) {
                        rxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            SpUtil.putString("PERMISSION_PRIVACY_6", "1");
                                            imagePicker = ImagePicker.getInstance();
                                            imagePicker.setImageLoader(new com.galbevo.commonbase.loader.ImageGlideLoader());
                                            imagePicker.setCrop(false);
                                            imagePicker.setMultiMode(true);
                                            imagePicker.setShowCamera(false);
                                            Intent intent1 = new Intent(uploadView.getContext(), ImageGridActivity.class);
                                            intent1.putExtra("TAKE", true);
                                            ((Activity) uploadView.getContext()).startActivityForResult(intent1, 101);
                                        } else {
                                            SpUtil.putString("PERMISSION_PRIVACY_6", "2");
                                            if (uploadView.getContext() instanceof BaseActivity){
                                                ((BaseActivity)uploadView.getContext()).showMsg("请先授权");
                                            }
                                        }
                                    }
                                });
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Uses the same PERMISSION_PRIVACY_6 states and the same CAMERA request as
     * pickImageFromGallery. When allowed, auto recognition starts the OCR SDK; otherwise
     * VerifyCameraActivity opens with request code 100 and the business type as an extra. The
     * sheet is dismissed only on these launching paths and stays open while settings or consent is
     * shown.
     */
    public final void openCamera(Boolean autoRecognize, BaseActivity activity, String fileBizType) {
        if ("1".equals(SpUtil.getString("PERMISSION_PRIVACY_6"))) {
            if (autoRecognize){
                runOcrRecognition();
            }else {
                Intent intent = new Intent(uploadView.getContext(), VerifyCameraActivity.class);
                intent.putExtra("fileBizType", fileBizType);
                //回调到activity中的onActivityResult
                activity.startActivityForResult(intent, 100);
            }
            actionSheet.dismiss();
        } else if ("2".equals(SpUtil.getString("PERMISSION_PRIVACY_6"))) {
            PermissionSettingPopup.show(uploadView.getContext());
            SpUtil.putString("PERMISSION_PRIVACY_6", "3");
        } else {
            popup = new PrivacyAgreementPopup(uploadView.getContext());
            popup.showTipsForType(10);
            popup.setCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isAgree) {
                    if (isAgree) {
                        rxPermissions.request(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            SpUtil.putString("PERMISSION_PRIVACY_6", "1");
                                            if (autoRecognize){
                                                runOcrRecognition();
                                            }else {
                                                Intent intent = new Intent(uploadView.getContext(), VerifyCameraActivity.class);
                                                intent.putExtra("fileBizType", fileBizType);
                                                //回调到activity中的onActivityResult
                                                activity.startActivityForResult(intent, 100);
                                            }
                                            actionSheet.dismiss();
                                        } else {
                                            SpUtil.putString("PERMISSION_PRIVACY_6", "2");
                                            if (uploadView.getContext() instanceof BaseActivity){
                                                ((BaseActivity)uploadView.getContext()).showMsg("请先授权");
                                            }
                                        }
                                    }
                                });
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Has its own flag, PERMISSION_PRIVACY_12, and its own consent popup type 9, and requests
     * WRITE_EXTERNAL_STORAGE. Otherwise the state changes follow openCamera. Once allowed, it
     * dismisses the sheet and opens the system image picker over external images with request code
     * 102.
     */
    public final void openGallery(Boolean autoRecognize, BaseActivity activity, String fileBizType) {
        if ("1".equals(SpUtil.getString("PERMISSION_PRIVACY_12"))) {
            actionSheet.dismiss();
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            //回调到activity中的onActivityResult
            activity.startActivityForResult(intent, 102);
        } else if ("2".equals(SpUtil.getString("PERMISSION_PRIVACY_12"))) {
            PermissionSettingPopup.show(uploadView.getContext());
            SpUtil.putString("PERMISSION_PRIVACY_12", "3");
        } else {
            popup = new PrivacyAgreementPopup(uploadView.getContext());
            popup.showTipsForType(9);
            popup.setCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isAgree) {
                    if (isAgree) {
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            SpUtil.putString("PERMISSION_PRIVACY_12", "1");
                                            actionSheet.dismiss();
                                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                            //回调到activity中的onActivityResult
                                            activity.startActivityForResult(intent, 102);
                                        } else {
                                            SpUtil.putString("PERMISSION_PRIVACY_12", "2");
                                            if (uploadView.getContext() instanceof BaseActivity){
                                                ((BaseActivity)uploadView.getContext()).showMsg("请先授权");
                                            }
                                        }
                                    }
                                });
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Chooses the OCR type from the business type: front and back ID cards map to their own types,
     * and everything else, such as settleFrontBankCard, stays BankCardOCR. On failure, retryCount
     * rises, loading_layout is shown and the SDK's message is toasted, and UploadCallback is not
     * called. On success, the raw JSON and the image go to uploadOcrImage.
     */
    public final void runOcrRecognition(){
        final String fileBizType = uploadView.getFileBizType();
        OcrType ocrType = OcrType.BankCardOCR;
        if (fileBizType.equals("frontCertIdCard")){
            ocrType = OcrType.IDCardOCR_FRONT;
        }else if (fileBizType.equals("backCertIdCard")){
            ocrType = OcrType.IDCardOCR_BACK;
        }
        OcrSDKKit.getInstance().startProcessOcr((FragmentActivity) uploadView.getContext(), ocrType, ocrConfig, new ISDKKitResultListener() {
            @Override
            public void onProcessFailed(String errorCode, String errorMsg, OcrProcessResult result) {
                retryCount++;
                uploadView.showLoading();
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onProcessSucceed(String jsonText, OcrProcessResult result) {
                uploadOcrImage(jsonText, result);
            }
        });
    }
}
