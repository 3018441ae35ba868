package issues

/**
<<<<<<< HEAD
 * What asking for an e-paper issue gives: its link, the id of a downloaded copy, or an error.
=======
 * What fetching an e-paper issue gives: its link, the id of a copy on the device, or an error.
>>>>>>> main
 */
sealed class IssueBase
