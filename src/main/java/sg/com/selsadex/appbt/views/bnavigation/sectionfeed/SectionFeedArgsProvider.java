/*
 * A no-argument function whose behaviour is fixed by kind. Kind 0 builds Koin parameters for the
 * section feed from the fragment's arguments. Kind 1 asks the fragment's view model to load the
 * next page, and any other kind asks it to refresh; both use the view model's current section
 * item. Kind 0 returns (SectionItem, analytics source, int type) in that order, so whatever
 * consumes the holder must read them in that order.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

import sg.com.selsadex.composescreen.model.SectionItem;

public final class SectionFeedArgsProvider implements Function0 {
    public final TMSectionFeedFragment fragment;
    public final int kind;

    public SectionFeedArgsProvider(TMSectionFeedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int sdkInt = Build.VERSION.SDK_INT;
                Fragment fragment = this.fragment;
                SectionItem sectionItem;
                // Below API 33 the untyped getParcelable is used
                if (sdkInt < Build.VERSION_CODES.TIRAMISU) {
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null
                            || (sectionItem = (SectionItem) arguments.getParcelable("KEY_SECTIONFEED")) == null) {
                        sectionItem = new SectionItem();
                    }
                } else {
                    // From API 33 the class-checked lookup is used, with the same fallback to a
                    // default SectionItem.
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null
                            || (sectionItem = androidx.core.os.BundleCompat.getParcelable(arguments, "KEY_SECTIONFEED", SectionItem.class)) == null) {
                        sectionItem = new SectionItem();
                    }
                }
                BaseBundle analyticsArguments = fragment.getArguments();
                String analyticsFrom;
                // A missing bundle or key leaves the analytics source as an empty string.
                if (analyticsArguments == null
                        || (analyticsFrom = analyticsArguments.getString("KEY_ANALYTICS_FROM")) == null) {
                    analyticsFrom = "";
                }
                BaseBundle typeArguments = fragment.getArguments();
                return ParametersHolderKt.parametersOf(sectionItem, analyticsFrom,
                        typeArguments != null ? typeArguments.getInt("views.sectionfeed.key_type") : 0);
            }
            case 1: {
                // Both actions hand the view model its own sectionItem, so they act on the item it
                // already holds rather than on the fragment arguments.
                SectionFeedViewModel viewModel = this.fragment.getSectionFeedViewModel();
                viewModel.loadNextPage(viewModel.sectionItem);
                return Unit.INSTANCE;
            }
            default: {
                SectionFeedViewModel viewModel = this.fragment.getSectionFeedViewModel();
                viewModel.refresh(viewModel.sectionItem);
                return Unit.INSTANCE;
            }
        }
    }
}
