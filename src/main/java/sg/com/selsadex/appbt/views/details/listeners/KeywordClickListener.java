package sg.com.selsadex.appbt.views.details.listeners;

import sg.com.selsadex.platformdata.models.network.Keyword;

/** The article page's keyword (tag) click listener, handed to the article views with the gallery listener. */
public interface KeywordClickListener {
    /** The reader tapped one of the article's keywords. */
    void onKeywordClick(Keyword keyword);
}
