/*
 * Cancellation signal with an SSL-related name, subclassing CancellationException so cancellation
 * handlers treat it accordingly.
 */
package sg.com.selsadex.download.domains.exceptions

import java.util.concurrent.CancellationException

class SSLCancelException : CancellationException {
    constructor() : super("") {}
    constructor(message: String?) : super(message) {}
}
