/*
 * Final unchecked exception with no message and no fields.
 */
package stdlib;

public final class ControlException extends RuntimeException {}
