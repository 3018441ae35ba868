/*
 * General URL error; the no-argument form carries an empty message string.
 */
package sg.com.selsadex.download.domains.exceptions

class UrlException : Exception {
    constructor() : super("") {}
    constructor(message: String?) : super(message) {}
}
