package com.talvenix.legsplits;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.parse.Parse;
import com.parse.ParseObject;

import java.util.Locale;

import app.common.LocaleUtil;
import app.parse.ExerciseObject;
import app.parse.GlobalsObject;
import app.parse.PrefsObject;
import app.parse.StatisticObject;
import app.parse.TracksObject;
import app.parse.Workout;
import core.AppEnv;

/**
 * Gives the app context and the activity in front to the rest of the code. The Application itself
 * is Program.App: a Context cannot have the static sendBroadcast the screens call.
 */
public class Program {
    /**
     * True when the device is set to Russia, where the activation banner gets its own label.
     */
    public static boolean inRussia;

    private static Application instance;
    private static Activity currentActivity;

    /**
     * Connects the Parse SDK to the server that R.string.parse_server_url names.
     */
    public static void initParse(Context context) {
        ParseObject.registerSubclass(Workout.class);
        ParseObject.registerSubclass(StatisticObject.class);
        ParseObject.registerSubclass(PrefsObject.class);
        ParseObject.registerSubclass(GlobalsObject.class);
        ParseObject.registerSubclass(ExerciseObject.class);
        ParseObject.registerSubclass(TracksObject.class);
        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(context.getString(R.string.parse_app_id))
                .server(context.getString(R.string.parse_server_url))
                .build());
    }

    public static Context getContext() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * instance.getResources().getDisplayMetrics().density);
    }

    public static String getQuantityString(int id, int quantity) {
        return instance.getResources().getQuantityString(id, quantity, quantity);
    }

    /**
     * Sent through LocalBroadcastManager, where the screens listen.
     */
    public static void sendBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(instance).sendBroadcast(intent);
    }

    /**
     * Starts the launch count again, as on a fresh install.
     */
    public static void reset() {
        AppEnv.resetLaunchCount();
    }

    /**
     * The app has no translation for the system language.
     */
    public static boolean isTranslatable() {
        return LocaleUtil.isSystemLocaleUnsupported();
    }

    public static class App extends Application implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onCreate() {
            super.onCreate();
            instance = this;
            inRussia = "RU".equals(Locale.getDefault().getCountry());
            registerActivityLifecycleCallbacks(this);
            initParse(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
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
            if (currentActivity == activity)
                currentActivity = null;
        }
    }
}
