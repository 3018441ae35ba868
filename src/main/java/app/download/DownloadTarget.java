package app.download;

import app.article.Issue2;
import app.db.DataStore;

/**
 * Holds either an {@link Issue2} with its key or a {@link DataStore} whose three parts form the key.
 */
public final class DownloadTarget {
    public final Issue2 issue;
    public final String issueKey;
    public DataStore triple;

    public DownloadTarget(Issue2 issue, String issueKey) {
        this.issue = issue;
        this.issueKey = issueKey;
    }

    /**
     * The key joins the three parts with dots, for example "a", "b", "c" gives "a.b.c".
     */
    public DownloadTarget(DataStore triple) {
        this.issue = null;
        this.triple = triple;
        this.issueKey = (String) triple.getFirst() + "." + (String) triple.getSecond() + "." + (String) triple.getThird();
    }
}
