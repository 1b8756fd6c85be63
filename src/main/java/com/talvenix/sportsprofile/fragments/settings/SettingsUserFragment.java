/*
 * Preference screen for the user's height and weight. Each summary is built from AppEnv values in
 * the unit AppEnv reports, both when the screen is created and after every change.
 * onDisplayPreferenceDialog lets these two custom preferences open their own dialogs. After an
 * accepted change, the global preferences are merged when a Google account is linked.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.common.GlobalPrefsSync;
import app.common.UnitConverter;
import app.parse.ParseUtils;

import com.talvenix.sportsprofile.ui.UserHeightPreference;
import com.talvenix.sportsprofile.ui.UserWeightPreference;

import core.AppEnv;

import com.talvenix.legsplits.R;

import java.util.Locale;

public class SettingsUserFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    private UserHeightPreference heightPreference;
    private UserWeightPreference weightPreference;

    private String getHeightSummary() {
        // The stored height is multiplied by 100 and shown with the cm label, so a stored 1.8
        // becomes 180 cm; a result of 0 means no height has been set.
        float value = AppEnv.getHeight() * 100f;
        if (value == 0f)
            return getString(R.string.notSet);

        // Any unit other than "ft", null included, falls back to centimetres.
        if (!"ft".equals(AppEnv.getHeightUnit())) {
            return String.format(Locale.US, "%.0f %s", value, getString(R.string.unitCm));
        } else {
            // Adding 0.5 before truncating rounds to the nearest inch, and the total is then split
            // into feet and inches; for example, 70.87 rounds to 71 and prints as 5 ft 11 in.
            int inches = (int) (UnitConverter.cmToInches(value) + 0.5f);
            return String.format(Locale.US, "%d %s %d %s", inches / 12, getString(R.string.unitFt), inches % 12, getString(R.string.unitIn));
        }
    }

    private String getWeightSummary() {
        float weight = AppEnv.getWeight();
        if (weight == 0f)
            return getString(R.string.notSet);

        if (!"lb".equals(AppEnv.getWeightUnit())) {
            // Weight is kept in kilograms and converted only for display when the unit is lb, with
            // one decimal either way; Locale.US makes the decimal separator a dot.
            return String.format(Locale.US, "%.1f %s", weight, getString(R.string.unitKg));
        } else {
            return String.format(Locale.US, "%.1f %s", UnitConverter.kgToLb(weight), getString(R.string.unitLb));
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.user);

        heightPreference = findPreference("dummy_key_height");
        heightPreference.setSummary(getHeightSummary());
        heightPreference.setOnPreferenceChangeListener(this);

        weightPreference = findPreference("dummy_key_weight");
        weightPreference.setSummary(getWeightSummary());
        weightPreference.setOnPreferenceChangeListener(this);
    }

    /**
     * The two custom preferences show their own dialogs; every other preference goes through the
     * default dialog path.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference == heightPreference) {
            heightPreference.showDialog(this);
        } else if (preference == weightPreference) {
            weightPreference.showDialog(this);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        try {
            // The summary is rebuilt from AppEnv, not from newValue, so it is only current if the
            // preference has already stored the new value before it calls this listener.
            switch (preference.getKey()) {
                case "dummy_key_height":
                    preference.setSummary(getHeightSummary());
                    break;
                case "dummy_key_weight":
                    preference.setSummary(getWeightSummary());
                    break;
            }
            if (ParseUtils.isGoogleLinked()) {
                GlobalPrefsSync.mergeGlobals();
            }
            // Returning true accepts the change. An exception while building a summary or merging
            // is printed, and the method returns false to reject the change.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
