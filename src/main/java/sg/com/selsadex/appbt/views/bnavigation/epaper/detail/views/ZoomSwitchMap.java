/*
 * Builds a lookup table once at class load, and switch statements over ZOOM read their case
 * numbers from it.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views;

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView;

// Maps ZOOM constants to the case indices used by switches over them.
public abstract class ZoomSwitchMap {

    public static final int[] $SwitchMap$sg$com$sph$appbt$views$bnavigation$epaper$detail$DetailActivityView$ZOOM;

    static {
        // Sized to the number of ZOOM constants; every slot not written stays 0, which the switch
        // treats as no matching case.
        int[] mapping = new int[DetailActivityView.ZOOM.values().length];
        try {
            DetailActivityView.ZOOM zoom = DetailActivityView.ZOOM.ZOOMED_IN;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$appbt$views$bnavigation$epaper$detail$DetailActivityView$ZOOM = mapping;
    }

}
