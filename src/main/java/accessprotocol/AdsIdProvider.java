package accessprotocol;

/**
 * The observable of access information that a host app may register with CCIAccessProtocolManager.
 * This app registers none.
 */
public interface AdsIdProvider {
}
