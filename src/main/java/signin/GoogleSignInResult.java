package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

/**
 * Holds a Google sign-in account together with the status of the attempt.
 */
@Deprecated
public class GoogleSignInResult implements Result {
   private final GoogleSignInAccount account;
   private final Status status;

   public GoogleSignInResult(GoogleSignInAccount account, Status status) {
      this.account = account;
      this.status = status;
   }

   public GoogleSignInAccount getAccount() {
      return this.account;
   }

   /**
    * Returns the status passed in when the result was created.
    */
   @Override
   public Status getStatus() {
      return this.status;
   }
}
