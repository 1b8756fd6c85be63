package app.billing;

/**
 * Purchases of the app.
 */
public class BillingManager {
    /**
     * Told how a purchase ended.
     */
    public interface BillingListener {
        /**
         * Success and failure are separate callbacks, and only onError carries a message.
         */
        void onSuccess();

        void onError(String message);
    }
}
