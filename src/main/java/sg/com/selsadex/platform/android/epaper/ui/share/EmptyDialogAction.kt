/*
 * A single shared () -> Unit action whose invoke does nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.share

// Static lambda
internal object EmptyDialogAction : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
