package accessprotocol;

/**
 * The credential validator that a host app may register with CCIAccessProtocolManager. This app
 * registers none.
 */
public interface CredentialValidator {
}
