package accessprotocol;

/**
 * The access UI controller that a host app may register with CCIAccessProtocolManager. This app
 * registers none.
 */
public interface PaperBoyIssueRepository {
}
