/*
 * Runs the app's cloud sync against a Parse server under Robolectric, signing in with Google
 * accounts built from a random id. connect restarts the Parse SDK and clears the static sync
 * throttle before each test, and disconnect tears the SDK down again. newInstall imitates a second
 * device by clearing preferences, logging out and signing in again as the same account. restore
 * puts the first device's saved preferences back, so data can travel between the two through the
 * server. Sync runs in the background, so results are polled with waitUntil and awaitOnServer
 * rather than checked at once.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestSupport;
import com.parse.ParseUser;
import com.talvenix.legsplits.Program;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.common.GlobalPrefsSync;
import app.common.PrefsSync;
import app.parse.ParseUtils;
import app.parse.StatisticObject;
import app.parse.Workout;
import app.resources.PlanStorage;
import app.resources.SignInConfig;
import app.resources.TrainingPlan;
import helpers.DataLayerTest;
import app.resources.TrainingSession;
import app.ui2.SignInHelper;
import core.AppEnv;

/** Runs against the local parse-server that stubs/parse-server/with-server.sh starts. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own Google id and its own
     * user data on the server.
     */
    private final String googleId = UUID.randomUUID().toString();

    @Before
    public void connect() throws Exception {
        Tasks.connectParse();
        // lastSyncTime is static and outlives a test, so it is reset here; otherwise the first
        // sync of a test could be skipped as too soon after the previous test's.
        allowNextSync();
    }

    @After
    public void disconnect() {
        // Destroying the SDK lets the next test's connectParse start it afresh.
        ParseTestSupport.destroy();
    }

    private static void allowNextSync() throws Exception {
        // The name must match CloudSync's private static field, or getDeclaredField throws.
        Field last = CloudSync.class.getDeclaredField("lastSyncTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Program.getContext());
    }

    private void signIn() throws Exception {
        Tasks.signIn(googleId);
    }

    /** Another install of the app: nothing stored on the device, then the same Google account. */
    private void newInstall() throws Exception {
        prefs().edit().clear().commit();
        // Logging out makes signIn log in again instead of reusing the current Parse user.
        ParseUser.logOut();
        signIn();
        allowNextSync();
    }

    private static int count(Class<? extends ParseObject> type) throws Exception {
        ParseQuery<? extends ParseObject> query = ParseQuery.getQuery(type);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        return Tasks.await(query.countInBackground());
    }

    /** Waits until the server holds that many sessions and, unless -1, that many workouts of this user. */
    private static void awaitOnServer(int sessions, int workouts) throws InterruptedException {
        Tasks.waitUntil(() -> {
            try {
                // A failed count counts as not yet, so polling goes on until the 30 s timeout of
                // waitUntil.
                return count(StatisticObject.class) == sessions && (workouts < 0 || count(Workout.class) == workouts);
            } catch (Exception e) {
                return false;
            }
        });
    }

    /** Puts back what an install kept on the device. */
    private static void restore(Map<String, ?> install) {
        // Clearing first drops keys the other install added; only String values are written back,
        // so a preference of another type comes back missing.
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (Map.Entry<String, ?> e : install.entrySet())
            if (e.getValue() instanceof String) editor.putString(e.getKey(), (String) e.getValue());
        editor.commit();
    }

    private static TrainingSession session(long date) {
        TrainingSession session = new TrainingSession();
        session.date = date;
        session.planId = "#1";
        return session;
    }

    private static int score(String id) {
        for (TrainingPlan plan : PlanStorage.getCustomPlans(true))
            if (plan.id.equals(id)) return plan.removed ? -1 : plan.score;
        return -2;
    }

    @Test
    public void signInReachesTheServerAndSyncs() throws Exception {
        AppEnv.setSyncCloud(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignInHelper helper = new SignInHelper();
        helper.connect(activity, new SignInConfig());
        // The test polls until Robolectric records an activity started for a result, which
        // SignInHelper.connect launches.
        Tasks.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5570, started.requestCode);

        // An OK result carrying an account for this test's id completes sign-in; a nonzero last
        // sync time shows a sync ran, after which the user is linked to Google.
        helper.onActivityResult(5570, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, new GoogleSignInAccount(googleId)));
        Tasks.waitUntil(() -> ParseUtils.getLastSyncTime() != 0);
        assertTrue(ParseUtils.isGoogleLinked());

        // A cancelled result with no data turns cloud sync off.
        helper.onActivityResult(5570, Activity.RESULT_CANCELED, null);
        assertFalse(AppEnv.isCloudSyncEnabled());
    }

    @Test
    public void twoInstallsOfOneUserSyncSessionsAndPlans() throws Exception {
        signIn();
        PlanStorage.addSession(session(1000));
        PlanStorage.savePlan(DataLayerTest.customPlan("#1", 1, 30));
        PlanStorage.savePlan(DataLayerTest.customPlan("#2", 1, 30));
        CloudSync.sync();
        awaitOnServer(1, 2);
        // Once the server holds the session and both plans, the first install's preferences are
        // copied so they can be put back later.
        Map<String, ?> firstInstall = new HashMap<>(prefs().getAll());

        newInstall();
        CloudSync.sync();
        // The second install starts empty and receives the session and both plans from the server.
        Tasks.waitUntil(() -> PlanStorage.getSessions().size() == 1 && PlanStorage.getCustomPlans(true).size() == 2);
        PlanStorage.savePlan(DataLayerTest.customPlan("#1", 5, 30));
        PlanStorage.removePlan("#2");
        PlanStorage.addSession(session(2000));
        allowNextSync();
        CloudSync.sync();
        // Only the session count is awaited here; workouts are not counted.
        awaitOnServer(2, -1);

        restore(firstInstall);
        // Back on the first install, #1 still has its local score 1 until the next sync.
        assertEquals(1, score("#1"));
        allowNextSync();
        CloudSync.sync();
        // The sync brings in the other install's changes: #1 at score 5, #2 as a tombstone (-1),
        // and both sessions.
        Tasks.waitUntil(() -> score("#1") == 5 && score("#2") == -1 && PlanStorage.getSessions().size() == 2);
    }

    @Test
    public void prefsAndGlobalsMergeWithTheCloud() throws Exception {
        signIn();
        PrefsSync.setPref("curDay_x", 3);
        AppEnv.setWeight(70f);
        // Both merges are awaited, so the cloud holds curDay_x and the weight before the second
        // install starts.
        Tasks.await(PrefsSync.mergePrefs());
        Tasks.await(GlobalPrefsSync.mergeGlobals());
        Map<String, ?> firstInstall = new HashMap<>(prefs().getAll());

        newInstall();
        PrefsSync.setPref("dayMask_x", 5);
        Tasks.await(PrefsSync.mergePrefs());
        Tasks.await(GlobalPrefsSync.mergeGlobals());
        // The second install ends up with its own dayMask_x plus the first install's curDay_x and
        // weight.
        assertEquals(3, PrefsSync.getPrefInt("curDay_x"));
        assertEquals(5, PrefsSync.getPrefInt("dayMask_x"));
        assertEquals(70f, AppEnv.getWeight(), 0.001f);

        restore(firstInstall);
        PrefsSync.setPref("curDay_x", 4);
        Tasks.await(PrefsSync.mergePrefs());
        // The value 4 just set on the first install wins over the cloud's 3, and dayMask_x 5
        // arrives from the other install.
        assertEquals(4, PrefsSync.getPrefInt("curDay_x"));
        assertEquals(5, PrefsSync.getPrefInt("dayMask_x"));
    }

    @Test
    public void aDeletedAccountIsGoneFromTheServer() throws Exception {
        signIn();
        String objectId = ParseUser.getCurrentUser().getObjectId();
        Tasks.await(ParseUtils.deleteAccount());
        Tasks.await(ParseUtils.logOut());
        assertFalse(ParseUtils.isGoogleLinked());
        signIn();
        // Signing in again with the same Google id creates a different Parse user, showing the
        // deleted one is gone.
        assertNotEquals(objectId, ParseUser.getCurrentUser().getObjectId());
    }

    @Test
    public void findAllReadsPastTheServerPageSize() throws Exception {
        signIn();
        List<StatisticObject> objects = new ArrayList<>();
        // 130 sessions is more than the 100 results a Parse query returns by default, so findAll
        // must read beyond the first page.
        for (int i = 0; i < 130; i++) objects.add(CloudSync.toParseStatistic(session(i)));
        Tasks.await(ParseObject.saveAllInBackground(objects));
        ParseQuery<StatisticObject> query = ParseQuery.getQuery(StatisticObject.class);
        query.whereEqualTo("user", ParseUser.getCurrentUser());
        assertEquals(130, Tasks.await(ParseUtils.findAll(query)).size());
    }

    @Test
    public void aSecondSyncWithinThirtySecondsIsSkipped() throws Exception {
        signIn();
        PlanStorage.addSession(session(1));
        CloudSync.sync();
        awaitOnServer(1, -1);
        PlanStorage.addSession(session(2));
        // This sync comes right after the previous one and is skipped, so the second session stays
        // local.
        CloudSync.sync();
        // 1.5 s gives a background upload time to show up, yet the server must still hold only one
        // session.
        Thread.sleep(1500);
        assertEquals(1, count(StatisticObject.class));
        // Resetting the last sync time lets the next sync run and upload the second session.
        allowNextSync();
        CloudSync.sync();
        awaitOnServer(2, -1);
    }
}
