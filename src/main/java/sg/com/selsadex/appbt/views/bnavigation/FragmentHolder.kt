package sg.com.selsadex.appbt.views.bnavigation

import androidx.fragment.app.Fragment

/**
 * Wrapper class that holds a fragment. When this class instance changes, the view holder related to that fragment is refreshed.
 * **/
class FragmentHolder(val fragment: Fragment)
