/*
 * Implements PortraitVideoComponent with no members of its own and takes its Koin container from
 * Koin's default lookup.
 */
package sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class PortraitVideoFragmentDependencies implements d9.PortraitVideoComponent, KoinComponent {

    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
