package stdlib;

/**
 * Final subclass that adds nothing to TerminalExceptionBase.
 */
public final class TerminalException extends TerminalExceptionBase {}
