/*
 * Issue given by its number and URL, as one kind of IssueBase.
 */
package issues

class IssueLink(val issueNumber: Int, val issueUrl: String) : IssueBase()
