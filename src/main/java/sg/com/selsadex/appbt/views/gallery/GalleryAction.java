/*
 * Function object for the gallery activity, chosen by an action code. BACK_PRESS runs the
 * activity's back handling and returns Unit. Any other code returns Koin parameters built from the
 * image list in the launching intent.
 */
package sg.com.selsadex.appbt.views.gallery;

import android.content.Intent;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;

import app.coroutine.UnitObject;

public final class GalleryAction implements Function0 {
    public final int action;
    public final GalleryActivity activity;
    public GalleryAction(GalleryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        return switch (action) {
            case BACK_PRESS -> {
                int defaultPosition = GalleryActivity.defaultPosition;
                activity.onBackPressed();
                yield UnitObject.INSTANCE;
            }
            default -> {
                int defaultPosition2 = GalleryActivity.defaultPosition;
                Intent intent = activity.getIntent();
                // A missing intent or a missing KEY_IMAGE_LIST extra yields EmptyList. The Koin
                // parameter is therefore never null.
                ArrayList list = intent != null ? intent.getParcelableArrayListExtra("KEY_IMAGE_LIST") : null;
                Object parameters = list == null ? EmptyList.INSTANCE : list;
                yield ParametersHolderKt.parametersOf(parameters);
            }
        };
    }
    /**
     * Only this code is named. Every other value takes the default branch.
     */
    private static final int BACK_PRESS = 0;
}
