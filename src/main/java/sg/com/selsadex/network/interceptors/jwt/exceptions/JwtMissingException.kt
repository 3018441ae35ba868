package sg.com.selsadex.network.interceptors.jwt.exceptions

import java.io.IOException

/**
 * A call that needs the user's JWT was made without one.
 */
class JwtMissingException : IOException("JWT is missing")
