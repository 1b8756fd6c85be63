/*
 * Checks the purchase flow of ActivationActivity with Robolectric against a local Parse server.
 * Before each test, Parse is connected and a loopback socket on a free port is saved as the
 * connectivity_check preference, so the app sees a connection. After each test, the socket is
 * closed and the Parse state is torn down. Each test presses buy, waits for the message text to
 * change or for the activity to finish, then checks the activation state, the payment form and the
 * home screen's activation banner.
 */
package activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.parse.ParseTestSupport;
import com.parse.ParseUser;
import com.talvenix.legsplits.Program;
import com.talvenix.legsplits.R;
import com.talvenix.legsplits.activities.ActivationActivity;
import com.talvenix.legsplits.activities.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.PlanStorage;
import app.screens.Screens;
import core.AppEnv;
import sync.Tasks;

/** The purchase check, against the local parse-server's billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    /**
     * The socket the app's connectivity check reaches. A test closes it to simulate having no
     * connection.
     */
    private ServerSocket listening;

    @Before
    public void connect() throws Exception {
        Tasks.connectParse();
        listening = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        // commit, unlike apply, writes synchronously, so the preference is already set when the
        // activity reads it.
        PreferenceManager.getDefaultSharedPreferences(Program.getContext()).edit()
                .putString("connectivity_check", "127.0.0.1:" + listening.getLocalPort()).commit();
    }

    @After
    public void disconnect() throws Exception {
        listening.close();
        ParseTestSupport.destroy();
    }

    private static ActivationActivity buy() throws Exception {
        // setup takes the activity through create, start and resume, so the buy button is laid out
        // and clickable before the click.
        ActivationActivity activation = Robolectric.buildActivity(ActivationActivity.class).setup().get();
        activation.findViewById(R.id.buy).performClick();
        return activation;
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.message)).getText().toString();
    }

    private static View paymentForm(Activity activity) {
        // The payment form is the first child of the payment container.
        return ((RelativeLayout) activity.findViewById(R.id.payment)).getChildAt(0);
    }

    /** What a test's own master-key call to the billing stand-in records: the user paid. */
    private static void pay(String userId, String product) throws Exception {
        // The payment is recorded on the server directly rather than through the app's client, so
        // the app can learn of it only through its own purchase check.
        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:1338/parse/functions/setPaid").openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.setRequestProperty("X-Parse-Application-Id", "app");
        call.setRequestProperty("X-Parse-Master-Key", "test-master-key");
        call.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = call.getOutputStream()) {
            body.write(("{\"userId\":\"" + userId + "\",\"package\":\"" + product + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A status other than 200 fails the test here, instead of later as a puzzling "still
        // unpaid" result.
        assertEquals(200, call.getResponseCode());
    }

    @Test
    public void withoutAConnectionTheScreenSaysSo() throws Exception {
        int port = listening.getLocalPort();
        // With the socket closed, the connectivity check fails. The port is kept so it can be
        // bound again below.
        listening.close();
        ActivationActivity activation = buy();
        String before = message(activation);
        // The message text from before the click is the baseline. The test waits until the text
        // differs, then compares it with the expected no-connection text.
        Tasks.waitUntil(() -> !message(activation).equals(before));
        assertEquals("\u041e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0441\u043e\u0435\u0434\u0438\u043d\u0435\u043d\u0438\u0435", message(activation));
        // Binding the same port again leaves an open socket for the @After step and the preference
        // pointing at it.
        listening = new ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
    }

    @Test
    public void withCloudSyncOffTheScreenAsksToTurnItOn() throws Exception {
        // No setSyncCloud(true) call comes first, so the check is expected to stop at a prompt
        // whose first word is checked below.
        ActivationActivity activation = buy();
        String before = message(activation);
        Tasks.waitUntil(() -> !message(activation).equals(before));
        assertTrue(message(activation).startsWith("\u0412\u043a\u043b\u044e\u0447\u0438\u0442\u0435"));
    }

    @Test
    public void anUnpaidUserStaysLocked() throws Exception {
        AppEnv.setSyncCloud(true);
        // A random user name per test means the server holds no payment for this user.
        Tasks.signIn(UUID.randomUUID().toString());
        ActivationActivity activation = buy();
        String before = message(activation);
        // Nothing should change here, so there is no event to wait for. The test waits a fixed
        // 3000 ms and then requires the message to be unchanged.
        long end = System.currentTimeMillis() + 3000;
        Tasks.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(before, message(activation));
        assertFalse(activation.isFinishing());
        assertEquals(View.GONE, paymentForm(activation).getVisibility());
        assertFalse(ActivationManager.isActivated(activation));

        // With progress set to day 5 on splits_beginner, the home screen must still show the
        // banner for this unpaid user.
        PlanStorage.setCurrentDay("splits_beginner", 5);
        MainActivity home = Screens.home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.activation_banner).getVisibility());
    }

    @Test
    public void aPaidUserIsActivated() throws Exception {
        AppEnv.setSyncCloud(true);
        Tasks.signIn(UUID.randomUUID().toString());
        // The payment is stored for the signed-in user's object id and this app's package name,
        // the pair the purchase check is expected to find.
        pay(ParseUser.getCurrentUser().getObjectId(), Program.getContext().getPackageName());
        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before buy so the broadcast cannot be missed. The list must
        // end up holding the action exactly once.
        LocalBroadcastManager.getInstance(Program.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("app.activated"));
        ActivationActivity activation = buy();
        // Success finishes the activity with RESULT_OK, so isFinishing is the signal that the
        // check is done.
        Tasks.waitUntil(activation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activation).getResultCode());
        assertEquals(List.of("app.activated"), broadcasts);
        assertTrue(ActivationManager.isActivated(activation));
        assertEquals(View.GONE, Screens.home().findViewById(R.id.activation_banner).getVisibility());
    }

    @Test
    public void theReminderBuysOrStopsReminding() {
        // With the need-activation flag set, opening a plan shows a reminder dialog titled with
        // the plan's name.
        PlanStorage.setNeedActivate(true);
        Screens.home();
        sync.Navigator.openPlan("morning_stretch");
        MainActivity plan = (MainActivity) Screens.next(Program.getCurrentActivity());
        assertEquals("Morning stretch", Screens.dialogTitle());
        // The positive button means buy: the next screen started must be ActivationActivity.
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.next(plan) instanceof ActivationActivity);

        Screens.home();
        sync.Navigator.openPlan("morning_stretch");
        Screens.next(Program.getCurrentActivity());
        // The neutral button means stop reminding. It must clear the flag and bring the launch
        // count back to 0.
        Screens.press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(PlanStorage.needsActivation());
        assertEquals(0, AppEnv.getLaunchCount());
    }
}
