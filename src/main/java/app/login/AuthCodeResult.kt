package app.login

/**
 * What the sign-in page handed back to the app.
 */
abstract class AuthCodeResult
