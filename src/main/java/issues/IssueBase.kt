package issues

/**
 * What asking for an e-paper issue gives: its link, the id of a downloaded copy, or an error.
 */
sealed class IssueBase
