/*
 * Joins the web-view, home and article-details event contracts into one view type. It adds one
 * method that produces a View from an inflater and a parent container.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import sg.com.selsadex.appbt.views.bnavigation.home.HomeEventListener;
import sg.com.selsadex.appbt.views.details.ArticleDetailsView;
import sg.com.selsadex.appbt.views.webView.WebViewEventHandler;

public interface DetailsViewContract extends WebViewEventHandler, HomeEventListener, ArticleDetailsView {

    View createView(LayoutInflater inflater, ViewGroup container);
}
