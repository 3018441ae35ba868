package accessprotocol;

/**
 * A host app's access controller: CCIAccessProtocolManager takes it as both the access request
 * processor and the access UI controller. This app registers none.
 */
public interface AccessController extends MultiPubsPaperBoyState, PaperBoyIssueRepository {
}
