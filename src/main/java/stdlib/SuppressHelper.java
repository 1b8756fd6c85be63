package stdlib;

class SuppressHelper {
    public static void addSuppressed(Throwable receiver, Throwable exception) {
        w2.k_2.e(receiver, "<this>");
        w2.k_2.e(exception, "exception");
        // Skips self-suppression, which Throwable.addSuppressed rejects with an exception.
        if (receiver != exception) {
            q2.b_2.a.a(receiver, exception);
        }
    }
}
