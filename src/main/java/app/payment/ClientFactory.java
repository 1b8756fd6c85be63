/*
 * Static factories for PaymentApi; createDefault delegates to create with the shared
 * ApiConfig.DEFAULT.
 */
package app.payment;

import android.content.Context;

public class ClientFactory {
    public static PaymentApi createDefault(Context applicationContext) {
        return create(applicationContext, ApiConfig.DEFAULT);
    }

    public static PaymentApi create(Context applicationContext, ApiConfig api) {
        return new PaymentClient(applicationContext, api);
    }
}
