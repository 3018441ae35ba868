/*
 * Callback the page holders use to pass the tapped item back.
 */
package com.valtalia.enews.reader.issue_overview;

public interface IssueOverviewItemListener {

    void onItemClick(IssueOverviewItem issueOverviewItem);

}
