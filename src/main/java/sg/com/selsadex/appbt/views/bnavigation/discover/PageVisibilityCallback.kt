/*
 * Stores reported page visibility on the fragment before applying it, since
 * onPageVisibilityChanged reads pageVisible.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

internal class PageVisibilityCallback(private val receiver: DiscoverFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        receiver.pageVisible = visible
        receiver.onPageVisibilityChanged()
    }
}
