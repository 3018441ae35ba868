/*
 * A top bar view that inflates its layout into itself, holding a group panel with two labels and a
 * page panel of action buttons. It registers itself as the listener of both panels, and the panels
 * reach the page fragment through the action listener stored here. Until setActionListener is
 * called, taps only animate.
 */
package com.valtalia.enews.activities.narticleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtalia.enews.R;

import article3.TopBarPanelListener;
import article3.TopBarActionListener;

public class ArticleTopBarView extends RelativeLayout implements TopBarPanelListener {

	public ArticleTopBarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// With attach set to true, inflate returns this view, so the lookups below search this
		// bar's own children.
		View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.newarticletopbarpanel, this, true);
		groupPanel = (TopBarPanel) v.findViewById(R.id.articleViewTopLeftBar);
		pagePanel = (TopBarPanel) v.findViewById(R.id.articleViewTopRightBar);
		groupLabel = (TextView) groupPanel.findViewById(R.id.articleViewGroupLabel);
		pageLabel = (TextView) groupPanel.findViewById(R.id.articleViewPageLabel);
		ImageView bookmarkButton = (ImageView) pagePanel.findViewById(R.id.articleBookmarkButton);

		groupPanel.setOnPanelItemActionListener(this);
		pagePanel.setOnPanelItemActionListener(this);
	}

	/**
	 * itemIndex is used as a view id and looked up only inside the page panel; an id not found
	 * there is ignored.
	 */
	public final void setItemVisibility(int itemIndex, int visibility) {
		View target = pagePanel.findViewById(itemIndex);
		if (target != null) target.setVisibility(visibility);
	}

	public TopBarActionListener actionListener;

	public void setActionListener(TopBarActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public final TopBarPanel groupPanel;
	public final TopBarPanel pagePanel;
	public final TextView groupLabel;
	public final TextView pageLabel;

	public void setBookmarkImage(int resource) {
		ImageView bookmarkButton = (ImageView) pagePanel.findViewById(R.id.articleBookmarkButton);
		bookmarkButton.setImageResource(resource);
	}

	public void setGroupLabelText(String text) {
		groupLabel.setText(text);
	}

	public void setPageLabelText(String text) {
		pageLabel.setText(text);
	}
}
