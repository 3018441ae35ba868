package accessprotocol;

/**
 * The reader's access protocol that a host app may register with CCIAccessProtocolManager. This
 * app registers none.
 */
public interface ContentRenderer {
}
