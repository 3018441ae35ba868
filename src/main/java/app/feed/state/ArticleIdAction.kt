/*
 * A FeedAction subtype whose only data is an article id string.
 */
package app.feed.state

class ArticleIdAction(val articleId: String) : FeedAction()
