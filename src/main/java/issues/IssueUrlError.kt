package issues

/**
<<<<<<< HEAD
 * The issue could not be had; [exception] tells why.
=======
 * Issue reference that failed; exception says why.
>>>>>>> main
 */
class IssueUrlError(val exception: Exception) : IssueBase()
