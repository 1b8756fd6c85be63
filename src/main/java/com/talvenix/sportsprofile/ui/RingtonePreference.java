package com.talvenix.sportsprofile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.preference.Preference;

import core.AppEnv;

/**
 * The reminder's sound, chosen in the system's ringtone picker.
 */
public class RingtonePreference extends Preference {
    /**
     * The hosting activity must pass its results to onActivityResult; only this code is handled.
     */
    public static final int REQUEST_CODE = 7321;

    public RingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPicker(Activity activity) {
        // The current URI preselects the stored sound. No "default" entry is offered, because the
        // pref_ringtone_default flag handles the default separately.
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, AppEnv.getRingtoneUri())
                .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Stores the picker's choice, where AppEnv.getRingtoneUri reads it.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or missing data leaves the stored sound unchanged. A "none" pick
        // stores null, and getRingtoneUri then returns the default notification sound.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            AppEnv.setRingtoneUri(uri);
        }
    }
}
