/*
 * Shows a fixed remote page inside a WebView, with the toolbar subtitle set. onCreateView inflates
 * the shared web layout and keeps its WebView in a field. onActivityCreated runs after it in the
 * fragment lifecycle, so it can use that field to turn on JavaScript and load the page.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.talvenix.legsplits.R;


public class LimitedUseDisclosureFragment extends Fragment {
    /**
     * Assigned in onCreateView and read in onActivityCreated, which the lifecycle calls later, so
     * it is set by the time it is used.
     */
    private WebView privacy;

    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);

        // The toolbar belongs to the host activity's layout, not to this fragment, so it is looked
        // up there; a host without one simply gets no subtitle.
        Toolbar toolbar = getActivity ().findViewById (R.id.toolbar);
        if (toolbar != null)
            toolbar.setSubtitle (R.string.subtitle);

        // An exception from the settings or the load is printed and swallowed, so the fragment
        // stays on screen instead of crashing.
        try {
            final WebSettings settings = privacy.getSettings ();
            settings.setJavaScriptEnabled (true);
            privacy.loadUrl ("https://vendor.example/limited-use-disclosure/");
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
