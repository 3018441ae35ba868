/*
 * Builds at class load an int array with one slot per PanoptesAction constant. Every slot is 0
 * except slot 4, which holds 1. If reading GetWelredorInstance throws NoSuchFieldError, the error
 * is swallowed and all slots stay 0.
 */
package sg.com.selsadex.platform.android.panoptes.dispatcher;

import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction;

public abstract class PanoptesActionSwitchMap {
    public static final int[] $SwitchMap$sg$com$sph$platform$android$panoptes$core$PanoptesAction;

    static {
        int[] mapping = new int[PanoptesAction.values().length];
        try {
            PanoptesAction action = PanoptesAction.GetWelredorInstance;
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$sg$com$sph$platform$android$panoptes$core$PanoptesAction = mapping;
    }
}
