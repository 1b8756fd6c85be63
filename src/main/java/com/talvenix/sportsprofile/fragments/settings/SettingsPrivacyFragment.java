/*
 * Displays a fixed remote page in a WebView. onCreateView inflates the shared web layout and keeps
 * the WebView. onActivityCreated, called afterwards, enables JavaScript and loads the page. The
 * toolbar is left unchanged.
 */
package com.talvenix.sportsprofile.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.talvenix.legsplits.R;


public class SettingsPrivacyFragment extends Fragment {
    private WebView privacy;

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);

        // Errors from the settings or the load are printed and swallowed, so the fragment stays
        // up.
        try {
            final WebSettings settings = privacy.getSettings ();
            settings.setJavaScriptEnabled (true);
            privacy.loadUrl ("https://vendor.example/privacy-policy/");
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.web_fragment, container, false);

        privacy = view.findViewById (R.id.webView);

        return view;
    }
}
