/*
 * Application entry point that, in onCreate, sets up routing, the machine service provider and
 * third-party SDKs. initThirdPartySdks runs its steps in a fixed order: merchant SDK, Fresco,
 * Stetho, logging, the debug panel, the reflective ActivityThread flag, and then analytics and
 * push. Push registration and crash reporting start only when the PRIVACY_AGREE preference is
 * true. A lifecycle callback keeps activityCount as started minus stopped activities.
 * merchantSdkApplication is exposed to the merchant SDK through getOpenMerchantSdkApplication.
 */
package com.galbevo.hckj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.util.AppUtil;
import com.galbevo.commonbase.util.SpUtil;
import com.galbevo.commonbusiness.services.MachineService;
import com.galbevo.hckj.handlestore.HckjModuleStore;
import com.galbevo.hckj.push.PushRegistrar;
import com.galbevo.hckj.util.ThemeManager;
import com.galbevo.machine.service.MachineServiceImpl;
import com.galbevo.pos.PosRouteGroup;
import com.iboxpay.openmerchantsdk.application.IGetOpenMerchantSdkApplication;
import com.iboxpay.openmerchantsdk.application.OpenMerchantSdkApplication;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.AndroidLogAdapter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class IApplication extends BaseApplication implements IGetOpenMerchantSdkApplication {

    /**
     * Null until initMerchantSdk runs from onCreate; getOpenMerchantSdkApplication returns it as
     * is.
     */
    public OpenMerchantSdkApplication merchantSdkApplication;

    /**
     * Zero means no activity is currently started.
     */
    public int activityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.getInstance().addRouteGroup(new PosRouteGroup());
        ARouter.getInstance().addRouteGroup(new HckjRouteGroup());
        // Binds MachineService to MachineServiceImpl under the path /machine/service in the group
        // machine.
        registerProvider(MachineService.class, MachineServiceImpl.class, "/machine/service", "machine");
        initThirdPartySdks();
    }

    @Override
    public OpenMerchantSdkApplication getOpenMerchantSdkApplication() {
        return merchantSdkApplication;
    }

    public final void initThirdPartySdks() {
        // Runs first, so merchantSdkApplication is set before the remaining SDKs start.
        initMerchantSdk();
        Fresco.initialize(getApplicationContext());
        Stetho.initializeWithDefaults(this);
        // isLoggable returns false for every priority, so this adapter prints no Logger output.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        DoraemonKit.install(this);
        // URLs entered in the debug panel's web door open in the /business/commonWeb route, passed
        // as the path extra with a fixed title.
        DoraemonKit.setWebDoorCallback(new WebDoorManager.WebDoorCallback() {
            @Override
            public void overrideUrlLoading(Context context, String url) {
                ARouter.getInstance().build("/business/commonWeb").withString("path", url).withString("title", "测试").navigation();
            }
        });
        initHiddenApiBypass();
        initAnalyticsAndPush();
    }

    public final void initMerchantSdk() {
        merchantSdkApplication = new OpenMerchantSdkApplication();
        HckjModuleStore moduleStore = new HckjModuleStore(this);
        merchantSdkApplication.onCreate(this, moduleStore);
    }

    /**
     * Each reflective step has its own try block, so a failure in the first does not skip the
     * second, and errors are only printed. The first block makes the PackageParser$Package(String)
     * constructor accessible without calling it. The second sets the boolean field
     * mHiddenApiWarningShown to true on the current ActivityThread.
     */
    @SuppressLint("PrivateApi")
    public final void initHiddenApiBypass() {
        //反射 PackageParser$Package 的构造函数并设为可访问
        try {
            Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = packageClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //通过反射拿到当前 ActivityThread 对象
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as its receiver.
            Object activityThread = currentActivityThread.invoke(null);

            //反射设置 mHiddenApiWarningShown = true
            Field warningShownField = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShownField.setAccessible(true);
            warningShownField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initAnalyticsAndPush() {
        // preInit runs on every start, whatever the privacy consent; full push init waits for
        // consent in initCrashReport.
        UMConfigure.setLogEnabled(false);
        PushRegistrar.preInit(this);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        initCrashReport();
        registerLifecycleCallbacks();
    }

    /**
     * Reads PRIVACY_AGREE once, defaulting to false. When it is true, this initializes push with
     * smart mode off, then Bugly with a UserStrategy that carries the app version and a device id
     * built from the stored PHONE value. When it is false, neither is started here.
     */
    public final void initCrashReport() {
        boolean privacyAgreed = SpUtil.getBoolean("PRIVACY_AGREE", false);
        if (privacyAgreed) {
            PushRegistrar.init(getApplicationContext());
            PushAgent.getInstance(this).setSmartEnable(false);
        }
        if (privacyAgreed) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            strategy.setAppVersion(AppUtil.getVersionName());
            // Example: a stored PHONE of 555 gives the device id 12355506.
            strategy.setDeviceID("123" + SpUtil.getString("PHONE") + "06");
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        }
    }

    public final void registerLifecycleCallbacks() {
        // Only start, stop and destroy have bodies; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counts starts against stops, so a paused activity that has not stopped is still
                // counted.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: A starts, then B starts before A stops, which gives 2. When A then
                // stops the count is 1, so it does not touch 0 during the switch.
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When BaseApplication.activities is empty at a destroy, ThemeManager.init
                // receives the activity being destroyed.
                if (BaseApplication.activities.size() == 0) {
                    ThemeManager.init(activity);
                }
            }
        });
    }
}
