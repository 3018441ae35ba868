/*
 * A button row that, after inflation, listens for clicks on its clickable direct children, plays a
 * press animation on each click and forwards the click by view id to the page fragment. It reaches
 * that fragment through the ArticleTopBarView set as its listener, whose action listener must be a
 * CallbackAdapter wrapping a NewArticlePageFragment_.
 */
package com.valtalia.enews.activities.narticleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.valtalia.enews.R;

import app.podcast.CallbackAdapter;

import article3.TopBarPanelListener;
import article3.TopBarActionListener;

public class TopBarPanel extends LinearLayout implements View.OnClickListener
{
	public TopBarPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public TopBarPanelListener panelListener;

	public void setOnPanelItemActionListener(TopBarPanelListener listener)
	{
		this.panelListener = listener;
	}

	@Override
	public final void onFinishInflate()
	{
		super.onFinishInflate();

		// Only direct children are checked, and only those clickable when inflation finishes;
		// nested or later-added buttons get no listener.
		for (int k = 0; k < getChildCount(); k++)
			if (getChildAt(k).isClickable())
				getChildAt(k).setOnClickListener(this);
	}

	@Override public final void onClick(View v)
	{
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.article_topbar_button_click);
		v.startAnimation(anim);

		// The animation runs even with no listener set; the casts below fail unless the listener
		// is an ArticleTopBarView and the delegate a NewArticlePageFragment_.
		if (panelListener == null) return;

		TopBarActionListener actionListener = ((ArticleTopBarView) panelListener).actionListener;

		if (actionListener == null) return;

		NewArticlePageFragment_ f = ((NewArticlePageFragment_) ((CallbackAdapter) actionListener).getDelegate());

		if (v.getId() == R.id.articleFontSizeButton) {
			f.showFontSizePopup(v);
		}else if (v.getId() == R.id.articleShareButton) {
			f.shareArticle();
		}else if (v.getId() == R.id.articleReadOutLoudButton) {
			f.showReadOutLoudPopup(v);
		}else if (v.getId() == R.id.articleBookmarkButton) {
			f.toggleBookmark();
		}else if (v.getId() == R.id.articlePrintButton) {
			f.printArticle();
		}
	}
}
