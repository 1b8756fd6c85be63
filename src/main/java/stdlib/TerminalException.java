package stdlib;

/**
 * Final subclass that adds nothing to ExceptionBase.
 */
public final class TerminalException extends ExceptionBase {}
