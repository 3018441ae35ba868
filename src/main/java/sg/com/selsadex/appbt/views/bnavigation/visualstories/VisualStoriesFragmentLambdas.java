/*
 * Supplies three no-argument actions bound to a TmVisualStoriesFragment, picked by kind. Kind 0
 * reads the selected VideoData from the fragment arguments and wraps it as Koin parameters. Kind 1
 * reloads the visual stories section, first setting the refresh flag when on page 1. Any other
 * kind asks the view model for the next page. Kinds 1 and 2 read storiesViewModel, so that field
 * must be a kotlin.Lazy holding a VisualStoriesViewModel.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories;

import kotlin.jvm.functions.Function0;

import android.os.Build;
import android.os.Bundle;

import kotlin.Lazy;
import app.coroutine.UnitObject;


import androidx.core.os.BundleCompat;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.koin.core.parameter.ParametersHolderKt;

import sg.com.selsadex.composescreen.card.model.VideoData;
import sg.com.selsadex.composescreen.model.SectionItem;
import sg.com.selsadex.platformdata.models.network.Pagination;
import sg.com.selsadex.platformdata.models.network.SectionType;

@SuppressWarnings("all")
public final class VisualStoriesFragmentLambdas implements Function0 {

    public final int kind;

    public final TmVisualStoriesFragment fragment;

    public VisualStoriesFragmentLambdas(TmVisualStoriesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    VideoData parcelable;
                    // Below API 33 the untyped getParcelable is used with a cast; from API 33 on,
                    // BundleCompat's typed lookup is given the VideoData class.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        Bundle arguments = this.fragment.getArguments();
                        if (arguments != null) {
                            parcelable = (VideoData) arguments.getParcelable("KEY_SELECTED_PORTRAIT_VIDEO");

                            // A missing key, like missing arguments, falls back to a new empty
                            // VideoData, so parametersOf always receives a non-null value.
                            if (parcelable == null) {
                                parcelable = new VideoData();
                            }
                        } else {
                            parcelable = new VideoData();
                        }
                    } else {
                        Bundle arguments = this.fragment.getArguments();
                        if (arguments != null) {
                            parcelable = BundleCompat.getParcelable(arguments, "KEY_SELECTED_PORTRAIT_VIDEO", VideoData.class);

                            if (parcelable == null) {
                                parcelable = new VideoData();
                            }
                        } else {
                            parcelable = new VideoData();
                        }
                    }

                    return ParametersHolderKt.parametersOf(parcelable);
                }
            case 1:
                {
                    VisualStoriesViewModel viewModel = (VisualStoriesViewModel) ((Lazy) this.fragment.storiesViewModel).getValue();
                    Pagination pagination = viewModel.getSectionState().getPagination();
                    // Reloading from the first page shows the refresh indicator
                    if (pagination != null && pagination.getCurrent() == 1) {
                        Boolean refreshing = Boolean.TRUE;
                        MutableStateFlow refreshingState = viewModel.getRefreshing();
                        refreshingState.setValue(refreshing);
                    }
                    viewModel.loadVisualStoriesSection();
                    return UnitObject.INSTANCE;
                }
            // Any kind other than 0 or 1, including 2, loads the next page and returns
            // UnitObject.INSTANCE.
            default:
                ((VisualStoriesViewModel) ((Lazy) this.fragment.storiesViewModel).getValue()).loadMore();
                return UnitObject.INSTANCE;
        }
    }
}
