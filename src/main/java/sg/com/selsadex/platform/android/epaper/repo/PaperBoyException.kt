/*
 * Sealed root of these internal exceptions, which passes its nullable message on to Exception.
 */
package sg.com.selsadex.platform.android.epaper.repo

internal sealed class PaperBoyException(override val message: String?) : Exception(message)
