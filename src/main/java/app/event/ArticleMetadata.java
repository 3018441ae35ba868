/*
 * A value holder of eight public final strings that the constructor sets once and never checks, so
 * any of them may be null.
 */
package app.event;

/**
 * The issue an analytics event belongs to, sent along with article and page events.
 */
public final class ArticleMetadata
{
    public final String publicationName;
    public final String issueName;
    public final String zone;
    public final String edition;
    public final String issueDate;
    public final String key;
    public final String issueId;
    public final String issueDataPath;

    /**
     * The arguments are stored in the order given. All eight are strings, so swapping two at a
     * call site still compiles.
     */
    public ArticleMetadata(String publicationName, String issueName, String zone, String edition, String issueDate, String key, String issueId, String issueDataPath)
    {
        this.publicationName = publicationName;
        this.issueName = issueName;
        this.zone = zone;
        this.edition = edition;
        this.issueDate = issueDate;
        this.key = key;
        this.issueId = issueId;
        this.issueDataPath = issueDataPath;
    }
}
