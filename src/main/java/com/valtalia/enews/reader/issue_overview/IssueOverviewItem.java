/*
 * One row of the overview grid, either a section header or a page, holding what the adapter binds
 * and the span lookup sizes.
 */
package com.valtalia.enews.reader.issue_overview;

import android.graphics.Bitmap;

public final class IssueOverviewItem {


    public long itemId;
    public int page;
    public int section;
    public IssueOverviewItemAdapter.ItemType type;
    public Bitmap thumbnail;
    public String title;
    public String key;
    // layout
    public boolean fullWidth;

}
