package issues

/**
 * Issue reference that failed; exception says why.
 */
class IssueUrlError(val exception: Exception) : IssueBase()
