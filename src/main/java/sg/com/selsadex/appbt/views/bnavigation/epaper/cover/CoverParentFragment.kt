/*
 * BaseCoverParentFragment subclass whose isPagerEnabled override always returns false, overriding
 * the base default.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

class CoverParentFragment : BaseCoverParentFragment() {
    override fun isPagerEnabled(): Boolean = false
}
