/*
 * Exception whose two constructors both produce an empty message; the Int code is not stored.
 */
package sg.com.selsadex.appbt.domains

class JwtInvalidException : Exception {
    constructor() : this(0)
    constructor(code: Int) : super("")
}
