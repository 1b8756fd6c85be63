/*
 * Final class that only inherits the static addSuppressed helper.
 */
package stdlib;

public final class ExceptionUtils extends SuppressHelper {}
