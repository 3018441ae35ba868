package article;

/**
 * A page container of the article screens that can show media full screen: whether it does now.
 */
public interface PaperBoyIssueRepository {
    boolean isFullScreenActive();
}
