/*
 * Wraps a verification code string as one kind of AuthCodeResult.
 */
package app.login

class VerificationCodeState(val code: String) : AuthCodeResult()
