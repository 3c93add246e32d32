package prilatia.net.optixapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.google.firebase.FirebaseOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.injector.AppModule;
import prilatia.net.optixapp.injector.DaggerAppComponent;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.image.ImageLoader;
import timber.log.Timber;

public class PrilatiaApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static PrilatiaApplication instance;

    @Inject public ImageLoader imageLoader;

    private AppComponent appComponent;
    private int startedActivities = 0;
    private final List<String> runningActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }

        // No google-services configuration is bundled, so the default app is set up with local
        // options; Firebase components then fail softly (see OptixFirebase.getCrashlytics).
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("AIza00000000000000000000000000000000000")
                    .setGcmSenderId("000000000000")
                    .setProjectId("summitgolfschool")
                    .build());
        }

        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);

        registerActivityLifecycleCallbacks(this);

        AmplitudeAnalytics.initialize(this);
        // Bug reports open from the menu only (OptixNavUtils BugReporting.show), not by a gesture.
        new Instabug.Builder(this, "optix-android", InstabugInvocationEvent.NONE).build();
    }

    public static PrilatiaApplication instance(@Nullable Context context) {
        if (context != null && context.getApplicationContext() instanceof PrilatiaApplication) {
            return (PrilatiaApplication) context.getApplicationContext();
        }
        return instance;
    }

    public static AppComponent appComponent(@Nullable Context context) {
        return instance(context).getAppComponent();
    }

    public static AppComponent appComponent(@NonNull Fragment fragment) {
        return appComponent(fragment.getContext());
    }

    public static Context getAppContext() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isAppForegrounded() {
        return startedActivities > 0;
    }

    /**
     * Whether an activity with this simple class name is started (visible) right now.
     */
    public boolean isActivityRunning(String activitySimpleName) {
        return runningActivities.contains(activitySimpleName);
    }

    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
        runningActivities.add(activity.getClass().getSimpleName());
    }

    @Override public void onActivityResumed(@NonNull Activity activity) {}

    @Override public void onActivityPaused(@NonNull Activity activity) {}

    @Override public void onActivityStopped(@NonNull Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
        runningActivities.remove(activity.getClass().getSimpleName());
    }

    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override public void onActivityDestroyed(@NonNull Activity activity) {}
}
