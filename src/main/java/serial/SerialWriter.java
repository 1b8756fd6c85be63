package serial;

/**
 * Names a field that a ValueWriter writes.
 */
public final class SerialWriter {
    private final String name;

    public SerialWriter(String name) {
        // Set once; the class has no setters.
        this.name = name;
    }
}
