/*
 * Hosts the main screen: a five-tab ViewPager with tinted tab icons, an options menu and a banner
 * asking to activate the app. TabsAdapter builds the tab fragments, and pageChangeListener sets
 * the toolbar title and stores the selected tab in PlanStorage. onResume replays that stored tab
 * so the title is right after returning. The activation banner is refreshed on creation, on
 * resume, after an OK result for request 9481 and on an "app.activated" local broadcast, which is
 * listened for only between onResume and onPause.
 */
package app.screens;

import app.common.DrawableCache;
import app.resources.PlanStorage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talvenix.legsplits.Alarm;
import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.sportsprofile.fragments.settings.SettingsTranslateFragment;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import sync.Navigator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import activation.ActivationManager;
import core.AppEnv;
import promo.AppsAdapter;

public class HomeFragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private FrameLayout activationBanner;

    /**
     * Active only while resumed; an activation that happens while paused is picked up by the
     * updateActivationBanner call in onResume instead.
     */
    private final BroadcastReceiver activationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "app.activated":
                    updateActivationBanner();
                    break;
            }
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Positions must match the tab order built by TabsAdapter.getItem; a position above 4 leaves the
        // title unchanged but is still stored as the selected tab.
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    setTitle(R.string.my_plans);
                    break;
                case 1:
                    setTitle(R.string.categories);
                    break;
                case 2:
                    setTitle(R.string.exercise_plans);
                    break;
                case 3:
                    setTitle(R.string.history);
                    break;
                case 4:
                    // Records the current length of AppsAdapter.packages as seen, which turns off
                    // the launch-time jump to this tab in onActivityCreated until that length
                    // changes.
                    AppEnv.setSeenAppsCount(AppsAdapter.packages.length);
                    setTitle(R.string.apps);
                    break;
            }
            // The subtitle is reset to the app name for every tab, including positions with no
            // title case.
            setSubtitle(R.string.app_name);
            PlanStorage.setSelectedTab(position);
        }
    };

    private void updateActivationBanner() {
        // Activation is queried on every call; an activated app hides the banner completely.
        if (ActivationManager.isActivated(Program.getContext())) {
            activationBanner.setVisibility(View.GONE);
        } else {
            activationBanner.setVisibility(View.VISIBLE);
            if (Program.inRussia)
                ((TextView) activationBanner.findViewById(R.id.name)).setText("\u0410\u043a\u0442\u0438\u0432\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u0432 \u0420\u043e\u0441\u0441\u0438\u0438");
            // Each call made while not activated sets a new click listener that opens the
            // activation screen.
            activationBanner.setOnClickListener(x -> Navigator.openActivation());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs every time the fragment's activity is created, including recreations.
        Alarm.schedule(Program.getContext());

        // The child fragment manager makes the tab fragments belong to this fragment, so they are
        // restored along with it.
        viewPager.setAdapter(new TabsAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Indexes 0 to 4 rely on setupWithViewPager having created one tab per page from
        // TabsAdapter.getCount.
        tabLayout.getTabAt(0).setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_dumbbell, Color.WHITE));
        tabLayout.getTabAt(1).setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_exercises2, Color.WHITE));
        tabLayout.getTabAt(2).setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_bookmark, Color.WHITE));
        tabLayout.getTabAt(3).setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_flag, Color.WHITE));
        tabLayout.getTabAt(4).setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_apps, Color.WHITE));
        super.onActivityCreated(savedInstanceState);

        // Added after the tabs exist, so later page changes update the title and the stored tab.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // after a few launches the apps tab opens until all apps have been seen
        int saved = (AppEnv.getLaunchCount() > 5 && AppEnv.getSeenAppsCount() != AppsAdapter.packages.length) ? 4 : PlanStorage.getSelectedTab();
        // A stored tab past the tab count, such as 7 with five tabs, falls back to the first tab.
        if (saved >= tabLayout.getTabCount())
            saved = 0;
        viewPager.setCurrentItem(saved);

        updateActivationBanner();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with this request code refreshes the banner; every result is still
        // passed on to super.
        if (requestCode == 9481 && resultCode == Activity.RESULT_OK) {
            updateActivationBanner();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.settings, menu);
        MenuItem m = menu.findItem(R.id.action_translator);
        m.setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_translate, Color.WHITE));
        // The translate item stays in the menu but is shown only when Program.isTranslatable is
        // true.
        m.setVisible(Program.isTranslatable());

        m = menu.findItem(R.id.action_settings);
        m.setIcon(DrawableCache.getTintedDrawable(R.drawable.ic_settings, Color.WHITE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        activationBanner = rootView.findViewById(R.id.activation_banner);
        // The activation view is inflated without attaching and then added, so each new banner
        // container holds that one child.
        activationBanner.addView(inflater.inflate(R.layout.view_activation, activationBanner, false));
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings and translator items are consumed here; any other item goes to super.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                Navigator.openSettings();
                return true;

            case R.id.action_translator:
                Navigator.openSettingsFragment(SettingsTranslateFragment.class);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the five tab fragments; the weak references let the fragment manager own them while
     * getItem() reuses a live instance instead of building a duplicate.
     */
    class TabsAdapter extends FragmentPagerAdapter {
        /**
         * The length of this array is the page count, so it must match the number of branches in
         * getItem().
         */
        WeakReference<Fragment>[] fragments = new WeakReference[5];

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            // Returning null leaves each tab showing only the icon set in onActivityCreated.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the instance the superclass actually returns, which may be a restored
            // fragment rather than one created by getItem().
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = new WeakReference<>(fragment);
            return fragment;
        }

        Fragment getCachedFragment(int position) {
            // Returns null both for a position never filled and for one whose fragment has been
            // garbage collected.
            return fragments[position] == null ? null : fragments[position].get();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = getCachedFragment(position);
            if (fragment == null) {
                // Each tab gets its own copy of this fragment's arguments, so a tab changing its
                // bundle does not affect the others.
                Bundle args = new Bundle(getArguments());
                if (position == 0) {
                    fragment = new WorkoutsFragment();
                } else if (position == 1) {
                    fragment = new ExtraWorkoutsFragment();
                } else if (position == 2) {
                    fragment = new CustomWorkoutsFragment();
                } else if (position == 3) {
                    fragment = new HistoryFragment();
                } else if (position == 4) {
                    fragment = new AppsFragment();
                }
                fragment.setArguments(args);
                // Cached at once, so repeated getItem calls for this position return the same
                // instance while it stays alive.
                fragments[position] = new WeakReference<>(fragment);
            }
            return fragment;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so broadcasts are not delivered to a paused
        // fragment.
        LocalBroadcastManager.getInstance(Program.getContext()).unregisterReceiver(activationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaying the stored tab through the listener resets the title and subtitle on every
        // return to this screen.
        pageChangeListener.onPageSelected(PlanStorage.getSelectedTab());
        updateActivationBanner();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("app.activated");
        LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(activationReceiver, intentFilter);
    }
}
