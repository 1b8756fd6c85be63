package app.payment;

import android.content.Context;

/**
 * The PaymentApi for one application context and one ApiConfig.
 */
class PaymentClient implements PaymentApi {
    private final Context context;
    private final ApiConfig config;

    /**
     * Package-private, so code outside app.payment cannot build a client directly.
     */
    PaymentClient(Context context, ApiConfig config) {
        this.context = context;
        this.config = config;
    }
}
