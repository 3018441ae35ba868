/*
 * Another stateless singleton callback; calling it has no effect.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

// Static lambda
internal object EmptyPopUpAction : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
