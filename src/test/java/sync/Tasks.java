package sync;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.parse.ParseTestSupport;
import com.talvenix.legsplits.Program;

import app.parse.ParseUtils;

import bolts.Task;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits for the app's asynchronous work, and connects it to the local Parse server. */
public final class Tasks {
    private Tasks() {}

    /** Waits for a bolts Task on the test (main) thread, running anything posted to the main looper meanwhile. */
    public static <T> T await(Task<T> task) throws Exception {
        // Polls instead of blocking on the task, so work posted to the main looper still runs;
        // blocking would stall any step that continues there.
        waitUntil(task::isCompleted);
        // Rethrows the task's own exception, so a failing test shows the real cause.
        if (task.isFaulted()) throw task.getError();
        if (task.isCancelled()) throw new AssertionError("task cancelled");
        return task.getResult();
    }

    /** Waits up to 30 s for the condition, running the main looper meanwhile. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Checked after a full idle pass, so the condition always gets one last chance before
            // the timeout.
            if (System.nanoTime() > deadline) throw new AssertionError("timed out");
        }
    }

    /** Starts the Parse SDK afresh for this test's application, with the network permissions granted. */
    public static void connectParse() {
        // Granted before initParse, so the SDK starts with network access under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Cleared first so each test gets a fresh Parse setup, not one left by an earlier test.
        ParseTestSupport.destroy();
        Program.initParse(RuntimeEnvironment.getApplication());
    }

    /** Logs in to Parse with the Google sign-in stand-in's account for the id. */
    public static void signIn(String googleId) throws Exception {
        GoogleSignInAccount account = new GoogleSignInAccount(googleId);
        Map<String, String> authData = new HashMap<>();
        authData.put("id", account.getId());
        authData.put("id_token", account.getIdToken());
        // Sends "id" and "id_token" under the "google" auth type for the server to verify.
        await(ParseUtils.logIn("google", authData));
    }
}
