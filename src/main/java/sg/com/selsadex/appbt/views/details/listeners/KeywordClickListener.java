package sg.com.selsadex.appbt.views.details.listeners;

/** The article page's keyword (tag) click listener, handed to the article views with the gallery listener. */
public interface KeywordClickListener {
}
