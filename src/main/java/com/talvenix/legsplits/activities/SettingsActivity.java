package com.talvenix.legsplits.activities;

import android.content.Intent;

import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.activities.SettingsActivityBase;
import com.talvenix.sportsprofile.ui.RingtonePreference;

import java.util.List;

/**
 * The settings: the headers of res/xml/settings_headers.xml with the cloud header among them.
 */
public class SettingsActivity extends SettingsActivityBase {
    @Override
    protected void onBuildHeaders(List<Header> target) {
        loadHeaders(R.xml.settings_headers, target);
        addCloudHeader(target, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RingtonePreference.onActivityResult(requestCode, resultCode, data);
    }
}
