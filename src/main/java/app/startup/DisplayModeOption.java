/*
 * One flag serves two roles. As a trusted web activity display mode, the class writes sticky into
 * the Bundle it builds. As a neighbor provider, it lists a descriptor's members, first replacing
 * the descriptor with its a() result when sticky is true. AppInitializer's shared instance also
 * uses sticky as its done marker, so after initialization that instance reads members through a().
 */
package app.startup;

import android.os.Bundle;

import androidx.browser.trusted.TrustedWebActivityDisplayMode;

import app.graph.NeighborProvider;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.c_2;

/**
 * Immersive display mode for a trusted web activity; the same flag also selects
 * whether members are read from the original descriptor.
 */
public final class DisplayModeOption implements TrustedWebActivityDisplayMode, NeighborProvider {
    public boolean sticky;

    /**
     * A null node or a null f() result yields EmptyList rather than null.
     */
    @Override
    public Iterable members(Object node) {
        c_2 descriptor = (c_2) node;
        boolean useOriginal = this.sticky;
        Collection collection = null;
        if (useOriginal) {
            if (descriptor != null) {
                descriptor = descriptor.a();
            } else {
                descriptor = null;
            }
        }
        if (descriptor != null) {
            collection = descriptor.f();
        }
        return collection == null ? EmptyList.INSTANCE : (Iterable) collection;
    }

    @Override
    public Bundle toBundle() {
        Bundle extras = new Bundle();
        extras.putInt("androidx.browser.trusted.displaymode.KEY_ID", 1);
        extras.putBoolean("androidx.browser.trusted.displaymode.KEY_STICKY", sticky);
        extras.putInt("androidx.browser.trusted.displaymode.KEY_CUTOUT_MODE", 0);
        return extras;
    }

    public DisplayModeOption(final boolean b) {
        sticky = b;
    }

    public DisplayModeOption(final String s) {
        // The equals result is discarded. The call only throws NullPointerException for a null
        // string, and sticky becomes true for any other string.
        s.equals(" ");
        sticky = true;
    }

    public DisplayModeOption() {

    }
}
