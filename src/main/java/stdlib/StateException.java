/*
 * Unchecked exception with an optional message.
 */
package stdlib;

public final class StateException extends RuntimeException {
    public StateException() {
        super();
    }
    public StateException(String message) {
        super(message);
    }
}
