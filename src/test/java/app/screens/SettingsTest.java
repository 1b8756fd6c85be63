/*
 * Tests the settings screen. It covers the order of its pages, entering height and weight in
 * imperial units and how they are shown later, and switching the app's language. Each test starts
 * its own SettingsActivity. open taps a header in the header list and returns the detail fragment
 * that appears next to it. restoreLocale runs after every test, so a locale change stays inside
 * the test that made it.
 */
package app.screens;

import static app.screens.Screens.idle;
import static app.screens.Screens.press;
import static app.screens.Screens.start;
import static app.screens.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.LocaleUtil;
import core.AppEnv;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Captured when JUnit builds the instance for a test, which happens before that test runs.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Putting the default locale back keeps a language switch from changing the strings that
        // later tests compare.
        Locale.setDefault(locale);
    }

    /** Taps the settings header at the position and returns the page it opens. */
    private static Fragment open(SettingsActivity settings, int header) {
        // The header list and the detail page are child fragments of the fragment in R.id.content,
        // held in R.id.preferences_header and R.id.preferences_detail.
        Fragment headers = settings.getSupportFragmentManager().findFragmentById(R.id.content);
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) headers.getChildFragmentManager().findFragmentById(R.id.preferences_header);
        list.getPreferenceScreen().getPreference(header).performClick();
        // The idle lets the fragment transaction started by the header click commit before the
        // detail fragment is looked up.
        idle(0);
        return headers.getChildFragmentManager().findFragmentById(R.id.preferences_detail);
    }

    private static SettingsActivity settings() {
        return start(SettingsActivity.class, null);
    }

    @Test
    public void theHeadersOpenTheirPages() {
        SettingsActivity settings = settings();
        PreferenceScreen headers = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.content)
                .getChildFragmentManager().findFragmentById(R.id.preferences_header)).getPreferenceScreen();
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < headers.getPreferenceCount(); i++)
            pages.add(open(settings, i).getClass().getSimpleName());
        // The headers must open these pages in this order. The indexes used by open elsewhere (0
        // for user data, 4 for languages) depend on it.
        assertEquals(List.of("SettingsUserFragment", "SettingsNotificationFragment", "SettingsScheduleFragment", "SettingsCloudFragment",
                "SettingsLanguagesFragment", "SettingsTranslateFragment", "SettingsPrivacyFragment", "LimitedUseDisclosureFragment"), pages);
    }

    @Test
    public void heightAndWeightAreEnteredAndShownInTheChosenUnits() {
        PreferenceFragmentCompat user = (PreferenceFragmentCompat) open(settings(), 0);
        Preference height = user.findPreference("dummy_key_height");
        Preference weight = user.findPreference("dummy_key_weight");
        assertEquals("Not set", height.getSummary());

        height.performClick();
        idle(0);
        ((RadioButton) Screens.dialog().findViewById(R.id.unit_imperial)).setChecked(true);
        ((EditText) Screens.dialog().findViewById(R.id.value)).setText("5");
        ((EditText) Screens.dialog().findViewById(R.id.inches)).setText("11");
        press(DialogInterface.BUTTON_POSITIVE);
        // 5 ft 11 in is 71 inches; 71 × 0.0254 m = 1.8034 m stored.
        assertEquals(1.8034f, AppEnv.getHeight(), 0.0001f);
        assertEquals("5 ft 11 in", height.getSummary());

        weight.performClick();
        idle(0);
        ((RadioButton) Screens.dialog().findViewById(R.id.unit_imperial)).setChecked(true);
        ((EditText) Screens.dialog().findViewById(R.id.value)).setText("154.3");
        press(DialogInterface.BUTTON_POSITIVE);
        // 154.3 lb × 0.45359237 ≈ 69.989 kg, inside 0.01 of 69.99.
        assertEquals(69.99f, AppEnv.getWeight(), 0.01f);
        assertEquals("154.3 lb", weight.getSummary());

        // Switching the stored unit to cm and opening a new settings screen shows the stored
        // 1.8034 m as 180.34 cm, rounded to "180 cm".
        AppEnv.setHeightUnit("cm");
        assertEquals("180 cm", ((PreferenceFragmentCompat) open(settings(), 0)).findPreference("dummy_key_height").getSummary());
    }

    @Test
    public void tappingALanguageSwitchesTheAppLocale() {
        Fragment languages = open(settings(), 4);
        // Row 1 of the language list is Russian, so the tap must switch the app locale to "ru".
        tap(languages.getView().findViewById(R.id.list), 1);
        assertEquals("ru", LocaleUtil.getCurrentLocale().getLanguage());
    }
}
