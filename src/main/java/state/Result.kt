package state

/**
 * What a screen's load ends with: the e-paper cover list or the error it failed with.
 */
abstract class Result
