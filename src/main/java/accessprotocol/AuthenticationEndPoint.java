package accessprotocol;

/**
 * The authentication end point that a host app may register with CCIAccessProtocolManager. This
 * app registers none.
 */
public interface AuthenticationEndPoint {
}
