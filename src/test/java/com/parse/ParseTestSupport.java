package com.parse;

/** Reaches Parse's package-private teardown, so each Robolectric test starts from an uninitialized SDK. */
public final class ParseTestSupport {
    /**
     * Static helpers only; never instantiated.
     */
    private ParseTestSupport() {}

    public static void destroy() {
        // An SDK started before the test granted the network permissions has a queue without a
        // connectivity listener, which its teardown cannot remove: drop that queue first.
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
