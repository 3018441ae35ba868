/*
 * Exception whose no-argument and Int constructors both produce an empty message, while the String
 * constructor keeps its message.
 */
package sg.com.selsadex.appbt.domains

class InAppPurchaseException : Exception {
    constructor() : this(0)
    constructor(code: Int) : super("")
    constructor(message: String?) : super(message)
}
