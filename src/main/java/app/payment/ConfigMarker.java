package app.payment;

/**
 * Marks the ApiConfig constructor that only its Builder calls.
 */
final class ConfigMarker {
    /**
     * No instance can exist, so a parameter of this type can only receive null.
     */
    private ConfigMarker() {}
}
