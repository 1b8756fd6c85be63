/*
 * Preference screen for cloud sync that shows the last sync time and offers account deletion.
 * onCreate registers the fragment on the default shared preferences and onDestroy unregisters it.
 * Between those calls, changes to the sync key re-check whether the delete entry is shown.
 * Deletion goes through a confirmation dialog and then an asynchronous ParseUtils call. Its
 * success continuation runs on the UI thread, turns sync off, unticks the checkbox, hides the
 * entry and then logs out.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import app.common.LocaleUtil;
import app.parse.ParseUtils;

import bolts.Task;

import core.AppEnv;

import com.talvenix.legsplits.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingsCloudFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    CheckBoxPreference syncData;
    Preference deleteAccount;

    /**
     * The continuation runs only when deletion succeeds. It runs on the UI thread because it
     * changes preferences, and the log-out task it returns becomes the result of the chain.
     */
    private void deleteAccount() {
        Log.d ("# Cloud", "deleteAccount"); //$NON-NLS-1$ //$NON-NLS-2$
        ParseUtils.deleteAccount().onSuccessTask(task -> {
            AppEnv.setSyncCloud(false);
            syncData.setChecked(false);
            deleteAccount.setVisible(false);
            return ParseUtils.logOut();
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void onDeleteAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.deleteAccountTitle);
        builder.setMessage(R.string.deleteAccountMessage);
        // Only the positive button starts deletion; the negative one just closes the dialog.
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> deleteAccount());
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> {
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager.getDefaultSharedPreferences(AppEnv.getContext()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.cloud);

        syncData = findPreference("pref_sync_cloud");

        // A stored time of 0 means no sync has happened yet, and then the summary from the XML is
        // left unchanged.
        long lastSync = ParseUtils.getLastSyncTime();
        if (lastSync != 0) {
            // Shows day, full month name, hour and minute in the app's current locale rather than
            // the system default.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, HH:mm", LocaleUtil.getCurrentLocale());
            Date resultData = new Date(lastSync);
            syncData.setSummary(sdf.format(resultData));
        }

        deleteAccount = findPreference("dummy_remove_account");
        // The entry is shown only while sync is on and a Google account is linked;
        // onSharedPreferenceChanged repeats the same test so the two stay in step.
        deleteAccount.setVisible(AppEnv.isCloudSyncEnabled() && ParseUtils.isGoogleLinked());
        deleteAccount.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                onDeleteAccount();
                return false;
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
        // Only the sync key affects whether the delete entry is visible; changes to other keys are
        // ignored here.
        if (key.equals("pref_sync_cloud")) {
            deleteAccount.setVisible(AppEnv.isCloudSyncEnabled() && ParseUtils.isGoogleLinked());
        }
    }
}
