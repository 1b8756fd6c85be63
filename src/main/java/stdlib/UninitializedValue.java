package stdlib;

/**
 * Marks a SafeLazy whose value has not been computed yet.
 */
final class UninitializedValue {
    /**
     * The private constructor keeps this the only instance, so an identity check finds it.
     */
    static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {}
}
