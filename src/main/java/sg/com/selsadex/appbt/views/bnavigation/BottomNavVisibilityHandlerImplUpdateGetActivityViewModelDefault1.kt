/*
 * Returns the Fragment's host activity when invoked by calling requireActivity, which throws if
 * the fragment is not attached at that moment.
 */
package sg.com.selsadex.appbt.views.bnavigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class BottomNavVisibilityHandlerImplUpdateGetActivityViewModelDefault1(private val
    thisGetActivityViewModel: Fragment): () -> FragmentActivity {
  public override fun invoke(): FragmentActivity = thisGetActivityViewModel.requireActivity()
}
