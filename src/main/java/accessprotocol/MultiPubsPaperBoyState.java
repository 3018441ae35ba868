package accessprotocol;

/**
 * The access request processor that a host app may register with CCIAccessProtocolManager. This
 * app registers none.
 */
public interface MultiPubsPaperBoyState {
}
