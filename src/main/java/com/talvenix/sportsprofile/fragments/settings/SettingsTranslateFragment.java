/*
 * Shows a message and opens a translation website when any part of the view is tapped.
 * onCreateView wires the click to openSite. When LocaleUtil reports the system locale as
 * supported, it also replaces the layout's message with fixed English text.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.LocaleUtil;
import com.talvenix.legsplits.R;


public class SettingsTranslateFragment extends Fragment {

    private void openSite() {
        // ACTION_VIEW with an http URI lets the system pick which app opens the address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://translate.vendor.example"));
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.translate, container, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSite();
            }
        });

        TextView tvMessage = v.findViewById(R.id.message);
        // For an unsupported system locale, the message text from the layout stays as it is.
        if (!LocaleUtil.isSystemLocaleUnsupported())
            tvMessage.setText("Help us improve\n\nthe translation of the app\n\non");

        return v;
    }
}
