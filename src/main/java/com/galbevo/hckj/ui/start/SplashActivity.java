/*
 * Runs the launch sequence: show a cached splash image, get privacy consent, check for an update,
 * then open the right home screen. init branches on the stored PRIVACY_AGREE flag. Without
 * consent, it starts loading the agreement links and shows the consent popup, whose accept button
 * leads into checkUpdate. With consent, or on old OPPO devices, checkUpdate runs at once.
 * checkUpdate starts crash reporting and push registration, then asks the server for version info
 * and either shows UpdateDialog or calls enterApp, which picks a screen from the login state and
 * USETYPE and finishes this activity.
 */
package com.galbevo.hckj.ui.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbase.entity.TipMsgBean;
import com.galbevo.commonbase.net.RequestBuilder;
import com.galbevo.commonbase.net.ResponseObserver;
import com.galbevo.commonbase.util.AppUtil;
import com.galbevo.commonbase.util.DateFormatUtil;
import com.galbevo.commonbase.util.ImageLoader;
import com.galbevo.commonbase.util.ScreenUtil;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.commonbase.widget.CommonPopup;
import com.galbevo.commonbusiness.util.UserInfoLoader;
import com.galbevo.commonbusiness.util.UserInfo;
import com.galbevo.hckj.R;
import com.galbevo.hckj.entity.UpdateInfoBean;
import com.galbevo.hckj.net.ApiServices;
import com.galbevo.hckj.push.PushRegistrar;
import com.galbevo.hckj.ui.login.LoginActivity;
import com.galbevo.hckj.ui.main.MainActivity;
import com.galbevo.hckj.widget.UpdateDialog;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    public ImageView ivSplash;
    @BindView(R.id.tv_skip)
    public TextView skipView;
    /**
     * Created in init before either branch, so showUpdateDialog can use it on the consent path and
     * the direct path alike.
     */
    public UpdateDialog updateDialog;
    public CommonPopup privacyDialog;
    /**
     * Both link targets stay null until fetchAgreementUrls receives user info that carries them.
     */
    public String userAgreementUrl;
    public String privacyPolicyUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true, 0.2f)
                .init();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back cannot close the splash before routing ends.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) { // 當用戶點擊返回鍵 或 Home鍵 時要做的事
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void init() {
        // The splash picture address comes from preferences. If none is stored, the layout's own
        // image stays.
        String url = SpUtil.getString("SPLASH_IMG");
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadImage(url, ivSplash);
        }

        updateDialog = new UpdateDialog(this);
        boolean isAgree = SpUtil.getBoolean("PRIVACY_AGREE", false);
        // Example: a fresh install on a phone from another maker shows the dialog, while an OPPO
        // phone on API 22 or lower skips it and goes straight to checkUpdate.
        if (!isAgree && !isOppoLowApi()) {
            // Loading starts before the dialog appears, so the links may already work by the time
            // they are tapped.
            fetchAgreementUrls();
            showPrivacyDialog();
        } else {
            checkUpdate();
        }
        // Applied after both branches, so the full-screen flags are set even while the popup is
        // showing.
        applyFullScreenFlags();
    }

    public final void applyFullScreenFlags() {
        int vis;
        // From KitKat on, sticky immersive mode lets the bars reappear briefly on a swipe and hide
        // again. Older versions get low-profile dimming instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vis = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
        } else {
            vis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(vis);

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
            }
        });
        // From Android P on, the window is laid out into the display cutout along the short edges,
        // so the splash fills the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.
                    LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    public final void showPrivacyDialog() {
        getActivityContext();
        privacyDialog = new CommonPopup(this);
        TipMsgBean tipMsgBean = new TipMsgBean();
        tipMsgBean.setTipTitle("服务协议和隐私政策");
        // The popup ignores back presses, so the user has to pick a button.
        tipMsgBean.setBackPressEnable(false);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The span ranges below are character indexes into this text, so editing it moves which
        // characters become links.
        ssb.append("欢迎使用“示例应用”！我们非常重视您的个人信息和隐私保护，我们特别提示您在在使用示例应用APP之前，请仔细阅读《服务协议》和《隐私政策》的全部内容。您点击同意后，我们将严格按照政策内容使用和保护您的个人信息，如您不同意政策内容，您可以点击退出，我们将停止为您提供示例应用服务。");
        // 关键字高亮显示的起始位置
        int start = 55;
        // 关键字高亮显示的终止位置
        int end = 61;
        // 为关键字设置高亮属性
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Until the addresses have loaded the links do nothing.
                if (userAgreementUrl == null) return;
                Uri uri = Uri.parse(userAgreementUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        // The first range runs from index 55 up to, but not including, 61 and opens the user
        // agreement. The colour and size spans cover the same range.
        ssb.setSpan(clickableSpan1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //SPAN_EXCLUSIVE_EXCLUSIVE
        getActivityContext();
        int color = getResources().getColor(R.color.tab_text);
        ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dpSize = ScreenUtil.getDimenPx(R.dimen.tip_size);
        ssb.setSpan(new AbsoluteSizeSpan(dpSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second range runs from 62 up to 68, exclusive, and opens the privacy policy.
        start = 62;
        // 关键字高亮显示的终止位置
        end = 68;
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (privacyPolicyUrl == null) return;
                Uri uri = Uri.parse(privacyPolicyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
        ssb.setSpan(clickableSpan2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        getActivityContext();
        int color2 = getResources().getColor(R.color.tab_text);
        ssb.setSpan(new ForegroundColorSpan(color2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dpSize2 = ScreenUtil.getDimenPx(R.dimen.tip_size);
        ssb.setSpan(new AbsoluteSizeSpan(dpSize2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipMsgBean.setTipSure("同意");
        tipMsgBean.setTipCancel("不同意");
        privacyDialog.setTipData(tipMsgBean);
        privacyDialog.getTipTextView().setText(ssb);
        // LinkMovementMethod is what passes taps on the text to the ClickableSpans. Without it the
        // links would only be styled.
        privacyDialog.getTipTextView().setMovementMethod(LinkMovementMethod.getInstance());
        privacyDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_sure:
                        // Consent is stored before checkUpdate, so later launches skip this
                        // dialog.
                        SpUtil.putBoolean("PRIVACY_AGREE", true);
                        privacyDialog.dismiss();
                        checkUpdate();
                        break;
                    case R.id.ll_cancel:
                        // Declining closes the splash without storing consent, so the dialog comes
                        // back on the next launch.
                        finish();
                        privacyDialog.dismiss();
                }
            }
        });
        privacyDialog.showPopupWindow();
    }

    public final void fetchAgreementUrls() {
        // The URLs are filled only when both entries are present. Otherwise they stay null and the
        // links stay inert.
        UserInfoLoader.load(new UserInfoLoader.UserInfoCallback() {
            @Override
            public void onLoaded(UserInfo userInfo) {
                // A failed load gives no addresses.
                if (userInfo.getUserAgreement() == null || userInfo.getPrivacyPolicy() == null) return;
                userAgreementUrl = userInfo.getUserAgreement().getSvalue();
                privacyPolicyUrl = userInfo.getPrivacyPolicy().getSvalue();
            }
        });
    }

    public final void initCrashReport() {
        // Push registration and crash reporting start only from checkUpdate, which runs after
        // consent or on devices that skip the dialog.
        PushRegistrar.register(getApplicationContext());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        String versionName = AppUtil.getVersionName();
        strategy.setAppVersion(versionName);
        String mobile = SpUtil.getString("PHONE");
        // The device id wraps the stored phone number. For example, "100" gives "12310006".
        String id = "123" + mobile + "06";
        strategy.setDeviceID(id);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 检查应用更新
     */
    public final void checkUpdate() {
        initCrashReport();

        // The request gives up after 8 seconds. A timeout reaches onError, which enters the app,
        // so a slow server never holds up launch. The request is also tied to the activity's
        // lifecycle.
        ApiServices.getMainApi().checkVersion(RequestBuilder.build())
                .timeout(8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver<ResponseInfo<UpdateInfoBean>>() {
                    @Override
                    public void onNext(ResponseInfo<UpdateInfoBean> infoBean) {
                        // The reply is read only when the code is 0. Any other code falls through
                        // to enterApp.
                        if (infoBean.getCode() == 0) {
                            UpdateInfoBean updateInfoBean = infoBean.getData();
                            // ONLINE_VERSION is saved from every reply with code 0, before the
                            // status is looked at.
                            SpUtil.putInt("ONLINE_VERSION", updateInfoBean.getVersion());
                            int status = updateInfoBean.getUpdateStatus();
                            // Status 2 shows the dialog on every launch, status 1 at most once a
                            // day per version, and any other status enters the app directly.
                            if (status == 2) {
                                // 更新
                                showUpdateDialog(updateInfoBean);
                            } else if (status == 1) {
                                // 一天提醒一次
                                int cloudVersion = updateInfoBean.getVersion();
                                int localVersion = SpUtil.getInt("UPDATE_VERSION", 0);
                                String today = DateFormatUtil.format(new Date(), "yyyyMMdd");
                                // Example: with stored version 7, cloud version 7 and UPDATE_TIME
                                // equal to today's yyyyMMdd, the app opens. A different stored
                                // day, or a cloud version of 8, stores the version and day and
                                // shows the dialog.
                                if (cloudVersion == localVersion) {
                                    String sendDay = SpUtil.getString("UPDATE_TIME");
                                    if (!sendDay.equals(today)) {
                                        SpUtil.putInt("UPDATE_VERSION", cloudVersion);
                                        SpUtil.putString("UPDATE_TIME", today);
                                        showUpdateDialog(updateInfoBean);
                                    } else {
                                        enterApp();
                                    }
                                } else {
                                    SpUtil.putInt("UPDATE_VERSION", cloudVersion);
                                    SpUtil.putString("UPDATE_TIME", today);
                                    showUpdateDialog(updateInfoBean);
                                }
                            } else {
                                enterApp();
                            }
                        } else {
                            enterApp();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        enterApp();
                    }
                });
    }

    public final boolean isOppoLowApi() {
        boolean result = false;
        String type = Build.MANUFACTURER;
        Logger.d("=== 手机 类型 %s", type.toLowerCase());
        // Only a manufacturer string equal to "oppo", ignoring case, qualifies. LOLLIPOP_MR1 is
        // API 22.
        if (type.toLowerCase().equals("oppo")) {
            result = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
        }
        return result;
    }

    /**
     * 进入APP
     */
    public final void enterApp() {
        // The common exit once the update check is done. This activity finishes here, so the user
        // never comes back to it.
        if (SpUtil.isLogin()) {
            navigateByUseType();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    /**
     * 根据 useType 跳转到对应页面
     */
    public void navigateByUseType() {
        // Same routing as GuideActivity. The default of 1 opens MainActivity with any push "body",
        // 2 opens the "/helperUnion/main" route, and anything else goes to login.
        int useType = SpUtil.getInt("USETYPE", 1);
        if (useType == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            String json = getIntent().getStringExtra("body");
            if (!TextUtils.isEmpty(json)) {
                intent.putExtra("body", json);
            }
            startActivity(intent);
        } else if (useType == 2) {
            ARouter.getInstance().build("/helperUnion/main").navigation();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    public final void showUpdateDialog(UpdateInfoBean updateInfoBean) {
        updateDialog.setUpdateInfo(updateInfoBean);
        updateDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        // Closing the dialog continues into the app as if there were no update.
                        updateDialog.dismiss();
                        enterApp();
                        break;
                    case R.id.btn_update:
                        // Opens the download address in a browser or other viewer and ends the
                        // splash without entering the app.
                        String url = updateInfoBean.getDownloadUrl();
                        Uri uri = Uri.parse(url);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        finish();
                }
            }
        });
        updateDialog.show();
    }
}
