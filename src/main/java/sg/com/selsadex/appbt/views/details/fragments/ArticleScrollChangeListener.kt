package sg.com.selsadex.appbt.views.details.fragments

/**
 * The article page's scroll listener: it hands each scroll of the article on to every listener the
 * article view holds (the interaction listener, the scroll-depth logger).
 */
typealias ArticleScrollChangeListener = ArticleDetailScrollForwarder
