/*
 * Preference screen for the notification sound. On Android 13 and later, onCreate asks for the
 * notification-posting permission if it is missing, then registers for shared preference changes,
 * which onDestroy removes. onCreatePreferences sets the enabled state of the default-sound entry,
 * and the enabled state and summary of the custom ringtone entry. onSharedPreferenceChanged
 * repeats that work when any of three keys changes, so the screen follows the stored values.
 * Tapping the ringtone entry opens the RingtonePreference picker.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.talvenix.sportsprofile.ui.RingtonePreference;

import core.AppEnv;
import com.talvenix.legsplits.R;

public class SettingsNotificationFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    private RingtonePreference ringtonePreference;

    /**
     * Turns the stored ringtone URI into its title. It returns null when RingtoneManager yields no
     * ringtone, which leaves the summary empty.
     */
    private String getRingtoneName() {
        Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), AppEnv.getRingtoneUri());
        if (ringtone != null)
            return ringtone.getTitle(AppEnv.getContext());
        return null;
    }

    private void onRingtoneClicked() {
        ringtonePreference.showPicker(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so earlier
        // versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }

        PreferenceManager.getDefaultSharedPreferences(AppEnv.getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.notification);

        findPreference("pref_ringtone_default").setEnabled(AppEnv.isNotificationsEnabled());

        ringtonePreference = findPreference("pref_ringtone");
        // A custom ringtone can be chosen only while notifications are on and the default sound is
        // not in use.
        ringtonePreference.setEnabled(AppEnv.isNotificationsEnabled() && !AppEnv.isUseDefaultRingtone());
        ringtonePreference.setSummary(getRingtoneName());
        ringtonePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                onRingtoneClicked();
                // Returning true marks the click as handled, so the preference's default click
                // behaviour does not also run.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(AppEnv.getContext()).unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Newer Android versions report a null key when the preferences are cleared, so the method
        // returns before any comparison.
        if (key == null)
            return;

        // Any of these three keys can change the enabled states or the chosen sound, so both
        // entries and the summary are refreshed together.
        if (key.equals("pref_ringtone") || key.equals("pref_ringtone_default") || key.equals("pref_notify_melody")) {
            findPreference("pref_ringtone_default").setEnabled(AppEnv.isNotificationsEnabled());
            ringtonePreference.setEnabled(AppEnv.isNotificationsEnabled() && !AppEnv.isUseDefaultRingtone());
            ringtonePreference.setSummary(getRingtoneName());
        }
    }
}
