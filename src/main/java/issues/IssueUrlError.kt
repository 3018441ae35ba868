package issues

/**
 * The issue could not be had; [exception] tells why.
 */
class IssueUrlError(val exception: Exception) : IssueBase()
