/*
 * Preference screen holding one ScheduleItemPreference for each index from 0 to 6, built in code
 * rather than from XML. On Android 13 and later, onCreate first asks for the notification
 * permission when it is missing. onCreatePreferences then builds the screen through updateData.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.talvenix.sportsprofile.ui.ScheduleItemPreference;

public class SettingsScheduleFragment extends PreferenceFragmentCompat {

    private void updateData() {
        // A new screen replaces any previous one, so calling this again rebuilds all seven entries
        // instead of appending to them.
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        setPreferenceScreen(screen);

        // one entry per day of the week
        for (int i = 0; i <= 6; i++) {
            // Each entry receives its index i, from 0 to 6; ScheduleItemPreference decides what
            // that index means.
            screen.addPreference(new ScheduleItemPreference(getActivity(), i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                getActivity().requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        updateData();
    }
}
