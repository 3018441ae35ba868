package listeners

/**
 * Listens to LoginManager's login events.
 */
interface LoginEventListener
