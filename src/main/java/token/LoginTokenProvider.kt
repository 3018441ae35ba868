package token

/**
 * The login session that MissingJwtInterceptor renews the JWT through: OAuthLoginSession.
 */
typealias LoginTokenProvider = app.login3.OAuthLoginSession
