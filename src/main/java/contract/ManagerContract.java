package contract;

import app.article.Issue2;

/** The stored issues, by the name of their folder. */
public interface ManagerContract {
    Issue2 getIssue(String issueId);
}
