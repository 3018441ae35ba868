/*
 * A singleton tracker whose hooks check registries on SplashPreferences: entering the foreground
 * inspects entries and entering the background inspects activeEntries, and each throws when its
 * collection holds anything.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Iterator;

public final class DefaultLifecycleTracker extends ActivityLifecycleTracker {
    public static final DefaultLifecycleTracker INSTANCE = new DefaultLifecycleTracker();
    @Override
    public final void onEnterForeground() {
        // The collection is wrapped as unmodifiable only to get an iterator, and nothing is
        // removed from it.
        Iterator iterator = Collections.unmodifiableCollection(SplashPreferences.INSTANCE.entries).iterator();
        // Throws as soon as any entry is registered.
        if (iterator.hasNext()) {
            throw androidx.fragment.app.a_2.h(iterator);
        }
    }
    @Override
    public final void onEnterBackground() {
        Iterator iterator = Collections.unmodifiableCollection(SplashPreferences.INSTANCE.activeEntries).iterator();
        // Throws as soon as any entry is registered.
        if (iterator.hasNext()) {
            throw androidx.fragment.app.a_2.h(iterator);
        }
    }
}
