/*
 * A Runnable that defers one PDF load: run() hands the stored slot, file, reload flag and links to
 * the owner's loadPdfIntoView.
 */
package com.valtalia.enews.activities.pageview.digital.span;

import java.io.File;
import java.util.ArrayList;

public final class PageLoadTask implements Runnable {
    public final ArrayList links;
    public final SpreadPagerAdapter owner;
    public final boolean reload;
    public final PageSlot slot;
    public final File file;

    public PageLoadTask(SpreadPagerAdapter owner, PageSlot slot, File file, boolean reload, ArrayList links) {
        this.owner = owner;
        this.slot = slot;
        this.file = file;
        this.reload = reload;
        this.links = links;
    }

    @Override
    public final void run() {
        // The fourth argument is always false for loads started through this task.
        this.owner.loadPdfIntoView(this.slot, this.file, this.reload, false, this.links);
    }
}
