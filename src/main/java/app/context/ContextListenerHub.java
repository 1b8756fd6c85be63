/*
 * Keeps the current Context and a set of listeners, calling each listener's onContextAvailable
 * when a context is attached and also at registration if one is already attached. The
 * copy-on-write set lets attachContext iterate while other threads add listeners.
 */
package app.context;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListenerHub {
    private final Set<ContextListener> listeners;
    private volatile Context context;

    public ContextListenerHub() {
        listeners = new CopyOnWriteArraySet<>();
    }

    public final void addListener(ContextListener listener) {
        // Read once into a local so the null check and the callback use the same context.
        Context currentContext = context;
        if (currentContext != null) {
            listener.onContextAvailable(currentContext);
        }
        listeners.add(listener);
    }

    public final void detachContext() {
        this.context = null;
    }

    public final void attachContext(Context context) {
        this.context = context;
        Iterator<ContextListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ContextListener listener = iterator.next();
            listener.onContextAvailable(context);
        }
    }
}
