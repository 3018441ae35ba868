package issues

/**
 * What fetching an e-paper issue gives: its link, the id of a copy on the device, or an error.
 */
sealed class IssueBase
