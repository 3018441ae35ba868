/*
 * A FeedAction subtype that likewise carries only an article id string.
 */
package app.feed.state

class ArticleOpenAction(val articleId: String) : FeedAction()
