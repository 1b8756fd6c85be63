/*
 * Looks up display resources for a fixed set of store packages, checks whether a package is
 * installed, and opens a package's store page, falling back from the store app to the store's web
 * page.
 */
package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.talvenix.legsplits.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Store pages of the vendor's apps.
 */
public class StoreLinks {
    /**
     * What a promoted app shows: its name, icon and a line about it.
     */
    public static class AppInfo {
        /**
         * Each field is a resource id: titleRes and bannerRes are strings, iconRes is a drawable.
         */
        public final int titleRes;
        public final int iconRes;
        public final int bannerRes;

        AppInfo(int titleRes, int iconRes, int bannerRes) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.bannerRes = bannerRes;
        }
    }

    /**
     * Keyed by package name and filled once when the class loads; getAppInfo gives null for any
     * package not listed.
     */
    private static final Map<String, AppInfo> apps = new HashMap<>();
    static {
        apps.put("com.talvenix.abdominal", new AppInfo(R.string.app_abdominal, R.drawable.app_abdominal, R.string.app_abdominal_banner));
        apps.put("com.talvenix.weightloss", new AppInfo(R.string.app_weightloss, R.drawable.app_weightloss, R.string.app_weightloss_banner));
        apps.put("com.talvenix.dumbbells", new AppInfo(R.string.app_dumbbells, R.drawable.app_dumbbells, R.string.app_dumbbells_banner));
        apps.put("com.talvenix.running", new AppInfo(R.string.app_running, R.drawable.app_running, R.string.app_running_banner));
        apps.put("com.talvenix.tabatatraining", new AppInfo(R.string.app_tabatatraining, R.drawable.app_tabatatraining, R.string.app_tabatatraining_banner));
        apps.put("com.talvenix.sportsman", new AppInfo(R.string.app_sportsman, R.drawable.app_sportsman, R.string.app_sportsman_banner));
        apps.put("com.talvenix.barbell", new AppInfo(R.string.app_barbell, R.drawable.app_barbell, R.string.app_barbell_banner));
        apps.put("com.talvenix.bodybuilding", new AppInfo(R.string.app_bodybuilding, R.drawable.app_bodybuilding, R.string.app_bodybuilding_banner));
        apps.put("com.talvenix.kettlebell", new AppInfo(R.string.app_kettlebell, R.drawable.app_kettlebell, R.string.app_kettlebell_banner));
        // This app's own entry reuses its name and subtitle strings.
        apps.put("com.talvenix.legsplits", new AppInfo(R.string.app_name, R.drawable.app_legsplits, R.string.subtitle));
        apps.put("com.talvenix.pilates", new AppInfo(R.string.app_pilates, R.drawable.app_pilates, R.string.app_pilates_banner));
    }

    public static AppInfo getAppInfo(String pkg) {
        return apps.get(pkg);
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            // The lookup throws NameNotFoundException when the package is absent, which is turned
            // into false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's page in the store app, else on the store's web site. from tells the store
     * where the user came from.
     */
    public static void openStorePage(Context context, String pkg, String from) {
        // from goes in unescaped after an encoded "utm_source=", so it must not contain URL
        // delimiters; pkg "a.b" with from "rate" gives "?id=a.b&referrer=utm_source%3Drate".
        String query = "?id=" + pkg + "&referrer=utm_source%3D" + from;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent and flags are reused with the web address; if nothing handles that
            // either, this second call throws.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details" + query));
            context.startActivity(intent);
        }
    }

    public static void rateApp(Activity activity) {
        // Opens this app's own page, tagged with the source "rate".
        openStorePage(activity, activity.getPackageName(), "rate");
    }
}
