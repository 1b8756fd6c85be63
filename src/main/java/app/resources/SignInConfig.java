/*
 * Supplies the Google sign-in options. After a provider sign-in, it logs the user into Parse with
 * the provider's parameters and starts a cloud sync only once that login task succeeds.
 */
package app.resources;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.parse.ParseUser;
import bolts.Continuation;
import bolts.Task;

import java.util.Map;

import app.parse.ParseUtils;
import sync.CloudSync;
import app.ui2.SignInHelper;

public class SignInConfig implements SignInHelper.SignInCallback {
    @Override
    public GoogleSignInOptions getSignInOptions() {
        return new GoogleSignInOptions.Builder()
                .requestId()
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build();
    }

    @Override
    public void onSignedIn(String provider, Map<String, String> params) {
        ParseUtils.logIn(provider, params).onSuccess(new Continuation<ParseUser, Void>() {
            @Override
            public Void then(Task<ParseUser> task) throws Exception {
                CloudSync.sync();
                return null;
            }
        });
    }
}
