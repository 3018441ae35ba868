package accessprotocol;

/**
 * The provider of access data that a host app may register with CCIAccessProtocolManager. This app
 * registers none.
 */
public interface NetworkChangeRunnable {
}
