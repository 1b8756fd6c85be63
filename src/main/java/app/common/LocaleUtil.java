/*
 * Resolves the app's locale from a saved language tag, or the device default when none is saved.
 * Setting a locale saves the tag, makes it the process default, updates the application's and the
 * activity's resources, then recreates the activity; the formatting helpers use the resolved
 * locale.
 */
package app.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.talvenix.legsplits.Program;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

import core.AppEnv;

/**
 * The app's language: the one the user picked in the settings, else the system's.
 */
public class LocaleUtil extends AppEnv {
    private static final String[] SUPPORTED_LANGUAGES = {"en", "ru"};

    public static String[] getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }

    public static Locale getCurrentLocale() {
        String tag = getString("app_locale");
        // An empty or missing tag falls back to Locale.getDefault(), which in this process is
        // already the chosen locale after setAppLocale.
        return TextUtils.isEmpty(tag) ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public static boolean isSystemLocaleUnsupported() {
        // System resources keep the device's own configuration, so the app's override does not
        // affect this check; a device set to German, language "de", gives true.
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        return !Arrays.asList(SUPPORTED_LANGUAGES).contains(language);
    }

    /**
     * Stores the choice, applies it to the app's resources and recreates the activity.
     */
    public static void setAppLocale(Activity activity, Locale locale) {
        putString("app_locale", locale.toLanguageTag());
        Locale.setDefault(locale);
        Resources resources = Program.getContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Resources activityResources = activity.getResources();
        // The activity holds its own resources, so they are updated too; recreating it then
        // reloads its views in the new language.
        activityResources.updateConfiguration(configuration, activityResources.getDisplayMetrics());
        activity.recreate();
    }

    public static String format(String format, Object... args) {
        return String.format(getCurrentLocale(), format, args);
    }

    public static String formatNumber(int value) {
        // For example 12345 becomes "12,345" under English.
        return NumberFormat.getInstance(getCurrentLocale()).format(value);
    }
}
