package activation;

import android.content.Context;

import core.AppEnv;

/**
 * Whether the app is paid for. The state is recorded only when the purchase server confirms a
 * purchase (ParseUtils.restorePurchases).
 */
public class ActivationManager extends AppEnv {
    /**
     * Reads the "app_activated" flag, which is false until setActivated stores true.
     */
    public static boolean isActivated(Context context) {
        return getBoolean("app_activated", false);
    }

    /**
     * The paid features: the same purchase as the activation.
     */
    public static boolean isUnlocked(Context context) {
        return isActivated(context);
    }

    /**
     * Shares the "app_activated" key with isActivated, so renaming one key without the other loses
     * the state.
     */
    public static void setActivated(boolean activated) {
        putBoolean("app_activated", activated);
    }
}
