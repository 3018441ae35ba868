/*
 * Issue identified by a string id, as one kind of IssueBase.
 */
package issues

class IssueId(val issueId: String) : IssueBase()
