package app.context;

import android.content.Context;

/**
 * Told by ContextListenerHub whenever a context becomes available.
 */
public interface ContextListener {
    /**
     * Receives the context that has just become available.
     */
    void onContextAvailable(Context context);
}
