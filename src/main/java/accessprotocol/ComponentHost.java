package accessprotocol;

/**
 * The in-app purchase callback that a host app may register with CCIAccessProtocolManager. This
 * app registers none.
 */
public interface ComponentHost {
}
