/*
 * Stand-in for Google Sign-In's options (play-services-auth). Builder().b() asks for the account
 * id, c(clientId) for an id token for that client.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    final String serverClientId;

    GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private String serverClientId;

        public Builder b() {
            return this;
        }

        public Builder c(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId);
        }
    }
}
