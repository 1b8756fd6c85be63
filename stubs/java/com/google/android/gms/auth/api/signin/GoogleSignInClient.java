/*
 * Stand-in for Google Sign-In's client (play-services-auth). silentSignIn() signs in with the
 * account signed in before.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private static SharedPreferences store;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        store = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
        this.options = options;
    }

    static void remember(GoogleSignInAccount account) {
        store.edit().putString("id", account.getId()).apply();
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        // Answers from the id stored at the last sign-in without contacting Google, whereas
        // play-services-auth may check the account and refresh its token online.
        String id = store.getString("id", null);
        if (id == null)
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        return Tasks.forResult(new GoogleSignInAccount(id));
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("serverClientId", options.serverClientId);
    }

    public Task<Void> signOut() {
        store.edit().remove("id").apply();
        return Tasks.forResult(null);
    }
}
