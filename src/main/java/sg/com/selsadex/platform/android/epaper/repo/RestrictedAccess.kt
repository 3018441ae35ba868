/*
 * Subtype with no message whose private constructor allows creation only inside its class.
 */
package sg.com.selsadex.platform.android.epaper.repo

internal class RestrictedAccess private constructor() : PaperBoyException(null)
