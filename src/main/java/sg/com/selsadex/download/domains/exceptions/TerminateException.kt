/*
 * CancellationException with an empty message, so cancellation handling treats it as a cancel.
 */
package sg.com.selsadex.download.domains.exceptions

import java.util.concurrent.CancellationException

class TerminateException @JvmOverloads constructor(status: Int = 0) : CancellationException("")
