/*
 * Holder for a section header row; the adapter assigns headerText after construction, not this
 * class.
 */
package com.valtalia.enews.reader.issue_overview;

import android.view.View;
import android.widget.TextView;

public final class SectionViewHolder extends BaseViewHolder {

    public TextView headerText;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
