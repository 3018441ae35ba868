package analytics.ruleset

/**
 * An event that rulesets can name: the app's events and Panoptes' own.
 */
interface EventKey
