package handler

/**
 * Base of the e-paper reader's share handlers (ShareLauncher); the reader finds them as
 * app.sharing2.SharingHandler services.
 */
abstract class BaseShareHandler
