/*
 * Non-final unchecked exception base that adds no members.
 */
package stdlib;

public class ExceptionBase extends RuntimeException {}
