package signin;

/**
 * Marker interface with no members.
 */
@Deprecated
public interface LegacySignInMarker {
}
