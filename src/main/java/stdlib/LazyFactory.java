package stdlib;

class LazyFactory {
    public static <T> Lazy<T> lazy(v2.a_2<? extends T> initializer) {
        w2.k_2.e(initializer, "initializer");
        // Mask 2 means no lock is passed, so the SafeLazy synchronizes on itself.
        return new SafeLazy(initializer, null, 2, null);
    }
}
