/*
 * Builds Koin parameters for a fragment's dependencies, passing either the fragment itself or its
 * host activity.
 */
package sg.com.selsadex.appbt.base;

import functions.ZeroArgFunction;

import org.koin.core.parameter.ParametersHolderKt;

public final class FragmentParametersFactory implements ZeroArgFunction {
    public final int mode;
    public final BaseFragment fragment;

    public FragmentParametersFactory(BaseFragment baseFragment, int mode) {
        this.mode = mode;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes the fragment and any other mode passes requireActivity(), which throws if
        // the fragment is not attached to an activity.
        switch (this.mode) {
            case 0:
                return ParametersHolderKt.parametersOf(this.fragment);
            default:
                return ParametersHolderKt.parametersOf(this.fragment.requireActivity());
        }
    }
}
