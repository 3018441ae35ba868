package accessheaders;

/**
 * The provider of access headers for issue downloads that a host app may register with
 * CCIAccessProtocolManager. This app registers none.
 */
public interface AccessHandler {
}
