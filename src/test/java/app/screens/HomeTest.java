/*
 * Tests the home screen of MainActivity under Robolectric: the tab bar and its titles, the
 * activation banner, the settings menu item and the promoted-apps tab. Each test builds a new
 * activity with Screens.home and drives it through the Screens helpers. It then reads the intents
 * the activity fired from its Robolectric shadow. The static list helper is also used by PlanTest
 * to reach the list on any home tab.
 */
package app.screens;

import static app.screens.Screens.home;
import static app.screens.Screens.idle;
import static app.screens.Screens.next;
import static app.screens.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.MainActivity;
import com.talvenix.legsplits.activities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promo.AppsAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The list of a home tab, shown. */
    static RecyclerView list(MainActivity activity, int tab) {
        // Moves the pager to the tab and idles the main looper so the page fragment is created and
        // attached before it is looked up.
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        idle(0);
        // For a position the adapter already holds, instantiateItem returns that page's existing
        // fragment, so this reads the page just shown.
        Fragment page = (Fragment) ((FragmentPagerAdapter) pager.getAdapter()).instantiateItem(pager, tab);
        // Tabs 1 and 3 lay out their list under R.id.list and the others under R.id.recycler, so a
        // new tab needs its id added here.
        return page.getView().findViewById(tab == 1 || tab == 3 ? R.id.list : R.id.recycler);
    }

    @Test
    public void fiveTabsWithTheirTitlesAndTheSelectedOneIsRemembered() {
        MainActivity activity = home();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // The action bar title follows the selected tab, so each title is checked right after its
        // tab is selected and the looper has run.
        String[] titles = {"My plans", "Categories", "Exercise plans", "History", "Apps"};
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            idle(0);
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
        }
        tabs.getTabAt(2).select();
        idle(0);
        // A newly built activity, not a recreated one, must come back on tab 2, so the choice
        // outlives the previous instance's saved state.
        MainActivity again = home();
        assertEquals(2, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Exercise plans", again.getSupportActionBar().getTitle());
    }

    @Test
    public void theActivationBannerShowsAndTheMenuOpensSettings() {
        MainActivity activity = home();
        View banner = activity.findViewById(R.id.activation_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // The activation screen is matched by class name on the started intent, without starting
        // it.
        assertEquals("com.talvenix.legsplits.activities.ActivationActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertTrue(next(activity) instanceof SettingsActivity);
    }

    @Test
    public void anAppRowOpensItsStorePage() {
        MainActivity activity = home();
        RecyclerView apps = list(activity, 4);
        // The apps tab shows one row for each entry in AppsAdapter.packages.
        assertEquals(AppsAdapter.packages.length, apps.getAdapter().getItemCount());
        tap(apps, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // startsWith lets the store URI carry extra query parameters after the package id. The
        // data string is the failure message, so a mismatch shows what was opened.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=" + AppsAdapter.packages[1]));
    }
}
