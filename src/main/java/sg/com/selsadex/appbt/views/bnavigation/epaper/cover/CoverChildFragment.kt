/*
 * BaseCoverFragment subclass whose isPagerEnabled override always returns false.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

class CoverChildFragment : BaseCoverFragment() {
    override fun isPagerEnabled(): Boolean = false
}
