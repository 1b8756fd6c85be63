/*
 * Hosts a two-pane settings screen whose list pane shows headers, each opening a preference
 * fragment. onCreate does one of two things. It can ask the subclass to fill the header list and
 * show it through HeadersFragment. When the intent names a fragment class under
 * ":android:show_fragment", it shows that fragment alone. Subclasses can fill the list from a
 * preference-headers XML resource with loadHeaders and insert the cloud entry with addCloudHeader.
 * The same list passes by constructor from the activity to HeadersFragment to HeadersFragmentImpl,
 * and each of the three saves and restores it under "preference_headers" across recreation.
 */
package com.talvenix.sportsprofile.activities;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceHeaderFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.talvenix.sportsprofile.fragments.settings.SettingsCloudFragment;

import androidx.appcompat.app.AppCompatActivity;

import com.talvenix.legsplits.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SettingsActivityBase extends AppCompatActivity {
    private ArrayList<Header> headers = new ArrayList<>();

    /**
     * Called only on first creation without a fragment extra; implementations append to target in
     * display order.
     */
    protected abstract void onBuildHeaders(List<Header> target);

    /**
     * Called with the parser on a start tag; reads past every nested event until the matching end
     * tag at the same depth, or the end of the document.
     */
    private static void skipSubtree(XmlPullParser parser) throws XmlPullParserException, IOException {
        int outerDepth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
        }
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resId, boolean first) {
        // Applies the style with force set so its values replace attributes already in the theme;
        // the superclass method is not called.
        theme.applyStyle(resId, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.title_settings);
        }
        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra(":android:show_fragment");
            if (fragmentName == null) {
                onBuildHeaders(headers);
                // Headers are built before the fragment is constructed, because HeadersFragment
                // keeps this same list.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, new HeadersFragment(headers))
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, Fragment.instantiate(this, fragmentName))
                        .commit();
            }
        } else {
            // The fragment manager restores fragments itself, so only the header list is restored
            // here.
            headers = savedInstanceState.getParcelableArrayList("preference_headers");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("preference_headers", headers);
    }

    protected void addCloudHeader(List<Header> target, int position) {
        Header cloudHeader = new Header();
        cloudHeader.titleRes = R.string.cloud;
        cloudHeader.iconRes = R.drawable.ic_cloud;
        cloudHeader.fragment = SettingsCloudFragment.class.getName();
        // position must lie between 0 and the list size, or add throws IndexOutOfBoundsException.
        target.add(position, cloudHeader);
    }

    protected void loadHeaders(int resId, List<Header> target) {
        try (XmlResourceParser parser = getResources().getXml(resId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            // Skips the prolog to the first start tag; an empty document leaves getName() null and
            // fails the check below.
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT && type != XmlPullParser.START_TAG) {
            }
            String nodeName = parser.getName();
            if (!"preference-headers".equals(nodeName)) {
                throw new RuntimeException(
                        "XML document must start with <preference-headers> tag; found"
                                + nodeName + " at " + parser.getPositionDescription());
            }
            // Depth of the root element; the loop ends at the root's own end tag, visiting every
            // event inside it.
            int outerDepth = parser.getDepth();
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                // Inside the root, next() returns only START_TAG, END_TAG and TEXT, so every
                // remaining event is a start tag.
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                    continue;
                }
                String nodeType = parser.getName();
                if ("header".equals(nodeType)) {
                    Header header = new Header();
                    // attrs wraps the parser, so it reads the attributes of the current header
                    // tag.
                    TypedArray sa = obtainStyledAttributes(attrs, R.styleable.PreferenceHeader);
                    try {
                        TypedValue tv = sa.peekValue(R.styleable.PreferenceHeader_title);
                        // A title given as a string resource keeps its id for later lookup, while
                        // a literal string is stored as text; a non-string title leaves both
                        // unset.
                        if (tv != null && tv.type == TypedValue.TYPE_STRING) {
                            if (tv.resourceId != 0) {
                                header.titleRes = tv.resourceId;
                            } else {
                                header.title = tv.string;
                            }
                        }
                        // A missing icon gives 0 and a missing fragment gives null.
                        header.iconRes = sa.getResourceId(R.styleable.PreferenceHeader_icon, 0);
                        header.fragment = sa.getString(R.styleable.PreferenceHeader_fragment);
                    } finally {
                        sa.recycle();
                    }
                    target.add(header);
                } else {
                    // Any other element is skipped together with all its children.
                    skipSubtree(parser);
                }
            }
        } catch (Exception e) {
            // Every failure, including the root-tag check above and the resource lookup, is
            // rethrown as one unchecked exception with the cause attached.
            throw new RuntimeException("Error parsing headers", e);
        }
    }


    /**
     * One settings entry: a title as a resource id (titleRes nonzero) or as text, an optional icon
     * resource (0 for none) and the fragment class name to open.
     */
    public static class Header implements Parcelable {

        CharSequence title;
        int titleRes;
        int iconRes;
        String fragment;

        Header() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them, so the two must change
         * together.
         */
        protected Header(Parcel in) {
            titleRes = in.readInt();
            iconRes = in.readInt();
            fragment = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(titleRes);
            dest.writeInt(iconRes);
            dest.writeString(fragment);
        }

        /**
         * Lets bundles rebuild Header lists from saved state.
         */
        public static final Creator<Header> CREATOR = new Creator<Header>() {
            @Override
            public Header createFromParcel(Parcel in) {
                return new Header(in);
            }

            @Override
            public Header[] newArray(int size) {
                return new Header[size];
            }
        };
    }

    public static class HeadersFragment extends PreferenceHeaderFragmentCompat {
        private ArrayList<Header> headers;

        /**
         * The framework recreates fragments through this no-argument constructor; the headers then
         * come from saved state in onCreate.
         */
        public HeadersFragment() {
        }

        HeadersFragment(ArrayList<Header> headers) {
            this.headers = headers;
        }

        @Override
        public PreferenceFragmentCompat onCreatePreferenceHeader() {
            return new HeadersFragmentImpl(headers);
        }

        private void setTitleResource(int titleRes) {
            setTitle(getContext().getString(titleRes));
        }

        private void setTitle(CharSequence title) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity == null) return;
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) actionBar.setTitle(title);
        }

        @Override
        public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
            // Shows the chosen entry's title in the action bar before the superclass opens its
            // fragment.
            setTitle(pref.getTitle());
            return super.onPreferenceStartFragment(caller, pref);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null)
                headers = savedInstanceState.getParcelableArrayList("preference_headers");
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putParcelableArrayList("preference_headers", headers);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // When the sliding pane closes back to the header list, the action bar title returns
            // to the settings title.
            getSlidingPaneLayout().addPanelSlideListener(new SlidingPaneLayout.SimplePanelSlideListener() {
                @Override
                public void onPanelClosed(View panel) {
                    setTitleResource(R.string.title_settings);
                }
            });
        }

        public static class HeadersFragmentImpl extends PreferenceFragmentCompat {
            private ArrayList<Header> headers;

            public HeadersFragmentImpl() {
            }

            HeadersFragmentImpl(ArrayList<Header> headers) {
                this.headers = headers;
            }

            @Override
            public void onCreatePreferences(Bundle bundle, String s) {
                // bundle is the saved state; when present, its list replaces the one from the
                // constructor.
                if (bundle != null) {
                    headers = bundle.getParcelableArrayList("preference_headers");
                }
                PreferenceScreen scr = getPreferenceManager().createPreferenceScreen(getContext());
                for (Header h : headers) {
                    Preference p = new Preference(getContext());
                    // A resource title wins over text, matching how loadHeaders stores one or the
                    // other.
                    if (h.titleRes != 0) p.setTitle(h.titleRes);
                    else p.setTitle(h.title);
                    if (h.iconRes != 0) p.setIcon(h.iconRes);
                    // With a fragment name set, a click goes through onPreferenceStartFragment in
                    // HeadersFragment, which opens it in the detail pane.
                    p.setFragment(h.fragment);
                    scr.addPreference(p);
                }
                setPreferenceScreen(scr);
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                outState.putParcelableArrayList("preference_headers", headers);
            }
        }
    }
}
