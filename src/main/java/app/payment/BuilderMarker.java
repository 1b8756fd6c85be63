package app.payment;

/**
 * Marks the ApiConfig.Builder constructor that only ApiConfig.builder() calls.
 */
final class BuilderMarker {
    /**
     * No instance can exist, so a parameter of this type can only receive null.
     */
    private BuilderMarker() {}
}
