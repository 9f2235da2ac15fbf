/*
 * Sets up process-wide state when the app starts: it stores itself as a static context and
 * instance, starts X5 web kernel initialization, configures the RxDownload engine and tracks the
 * foreground activity. The statics are set only in onCreate, so getContext and getSlxyApplication
 * return null before it runs. currentActivity changes on every resume and is cleared only when the
 * held activity itself is destroyed, so getCurrentActivity may return a paused or stopped
 * activity, or null.
 */
package com.lanrilor.parent.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import zlc.season.rxdownload3.core.DownloadConfig;
import zlc.season.rxdownload3.extension.ApkInstallExtension;
import zlc.season.rxdownload3.extension.ApkOpenExtension;

/**
 * 日常应用管理器
 */

public class SlxyApplication extends Application {
    private static Context context;
    private static SlxyApplication slxyApplication;
    private Activity currentActivity;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        slxyApplication = this;
        context = this;

        // The callback only logs whether the X5 web view setup finished; completion of the core
        // setup is ignored.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);


        // Downloads keep their records in a database, log debug output and show no system
        // notification, while the two extensions add install and open actions for downloaded APK
        // files.
        DownloadConfig.Builder builder = DownloadConfig.Builder.Companion.create(this)
                .enableDb(true)
                .setDebug(true)
                .enableNotification(false)
                .addExtension(ApkInstallExtension.class)
                .addExtension(ApkOpenExtension.class);
        DownloadConfig.INSTANCE.init(builder);


        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Clears the field only if it still points at this activity: if B resumed after A
                // and A is destroyed later, B stays current.
                if (currentActivity == activity){
                    currentActivity = null;//销毁时主动置空，避免持有已销毁的Activity
                }
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public static SlxyApplication getSlxyApplication() {
        return slxyApplication;
    }
}
