/*
 * A shared, stateless lambda whose invocation does nothing and returns Unit.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

internal class ImageWithHeaderNoOp : () -> Unit {
    override fun invoke(): Unit = Unit

    companion object {
        val instance = ImageWithHeaderNoOp()
    }
}
