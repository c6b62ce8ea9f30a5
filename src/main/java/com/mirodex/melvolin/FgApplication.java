/*
 * Creates the uploads notification channel on API 26 and later, then builds the dependency
 * component, which fills this object's public fields. It then starts WorkManager with the injected
 * worker factory and gives the injected analytics service to the shared UI helper as its error
 * reporter. The order matters: the injection must run before the WorkManager setup and the
 * reporter hand-off, because both read fields that only the injection sets.
 */
package com.mirodex.melvolin;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.analytics.AnalyticsService;
import app.di.providers.AppComponentImpl;
import app.di.providers2.ApplicationModule;
import app.support.ScratchCache;
import app.support.UiUtils;
import app.worker.UploadWorkerFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

public final class FgApplication extends Application implements HasAndroidInjector {

    /**
     * Id under which the uploads channel is registered in onCreate; notifications meant for that
     * channel must use this same id.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "ChannelUploads";

    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector; //this is the object that will take and satisfy injections between interfaces and implemmentations

    public UploadWorkerFactory mFgWorkerFactory;

    public AnalyticsService analyticsDriver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26 (O), so older devices skip channel creation
        // entirely.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Uploads", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            // getSystemService can return null; in that case no channel is created and startup
            // goes on.
            if(manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
        // Fills dispatchingAndroidInjector, mFgWorkerFactory and analyticsDriver; the two lines
        // below read fields set here.
        AppComponentImpl.builder().setAppModule(new ApplicationModule(this)).build().inject(this);
        Configuration config = new Configuration.Builder().setWorkerFactory(mFgWorkerFactory).build();
        // Manual initialization with the injected factory, so workers are built by it; WorkManager
        // accepts only one initialization per process.
        WorkManager.initialize(this, config);
        ScratchCache scratchCache = ScratchCache.EMPTY;
        UiUtils uiUtils = UiUtils.INSTANCE;
        // From here on, UI helper errors go to the same analytics service the app uses.
        uiUtils.setErrorReporter(analyticsDriver);
    }

    /* This handles the finding of injectable objects from the providers */
    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the injector set during onCreate; before that injection it is still null.
        return dispatchingAndroidInjector;
    }

}
