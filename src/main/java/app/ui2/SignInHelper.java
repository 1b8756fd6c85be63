/*
 * Runs Google Sign-In for an activity and hands the signed-in account's id and ID token to a
 * SignInCallback. connect first tries a silent sign-in; if that fails because sign-in is required,
 * it starts the interactive sign-in activity, whose result must be passed back through
 * onActivityResult. A cancelled sign-in on either path turns cloud sync off in AppEnv. The client
 * field marks the connected state: connect does nothing while it is set, and disconnect clears it
 * only after sign-out completes.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import core.AppEnv;

import java.util.HashMap;
import java.util.Map;

public class SignInHelper {
    private GoogleSignInClient signInClient;
    private SignInCallback callback;

    /**
     * The params map uses the keys "id" and "id_token"; either value may be null, for instance
     * when the options did not request an ID token.
     */
    private static Map<String, String> buildAuthParams(GoogleSignInAccount account) {
        Map<String, String> params = new HashMap<>();
        params.put("id", account.getId());
        params.put("id_token", account.getIdToken());
        return params;
    }

    private void reportSignIn(GoogleSignInAccount account) {
        if (account == null || callback == null) return;
        callback.onSignedIn("google", buildAuthParams(account));
    }

    public void connect(Activity activity, SignInCallback callback) {
        // A repeated connect is ignored until disconnect has finished signing out and cleared the
        // client.
        if (signInClient != null) return;

        if (callback == null) return;
        Log.d("### SignIn", "connect");

        // The callback is stored before the options check, so it stays set even when connect stops
        // on null options and no client is created.
        this.callback = callback;

        GoogleSignInOptions signInOptions = callback.getSignInOptions();
        if (signInOptions == null) return;

        try {
            signInClient = GoogleSignIn.getClient(AppEnv.getContext(), signInOptions);
            Task<GoogleSignInAccount> task = signInClient.silentSignIn();

            // A silent sign-in that already succeeded is reported at once; otherwise the result is
            // handled when the task completes, tied to the activity's lifecycle.
            if (task.isSuccessful()) {
                reportSignIn(task.getResult());
            } else {
                task.addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        try {
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            reportSignIn(account);
                        } catch (ApiException e) {
                            e.printStackTrace();
                            // Only the sign-in-required status leads to the interactive flow; any
                            // other failure apart from cancellation is just logged.
                            if (e.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                                try {
                                    Intent signInIntent = signInClient.getSignInIntent();
                                    // The request code here must match the case in
                                    // onActivityResult, or the account from the interactive flow
                                    // is never reported.
                                    activity.startActivityForResult(signInIntent, 5570);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            } else if (e.getStatusCode() == CommonStatusCodes.CANCELED) {
                                AppEnv.setSyncCloud(false);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (signInClient == null) return;
        Log.d("### SignIn", "disconnect");
        signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The client is cleared inside the completion listener, so until sign-out
                // finishes, connect still returns early.
                signInClient = null;
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Other request codes fall through untouched, so the host activity can pass every
            // result here.
            case 5570:
                if (resultCode == Activity.RESULT_OK) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    GoogleSignInAccount account = task.getResult();
                    if (account != null && callback != null) {
                        reportSignIn(account);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Backing out of the sign-in screen turns cloud sync off, the same as a
                    // cancelled silent sign-in.
                    AppEnv.setSyncCloud(false);
                }
                break;
        }
    }

    public interface SignInCallback {
        void onSignedIn(String provider, Map<String, String> params);

        GoogleSignInOptions getSignInOptions();
    }
}
