package helpers

/**
 * The subscriptions that LoginManager holds for its session.
 */
class SubscriptionsHolder
