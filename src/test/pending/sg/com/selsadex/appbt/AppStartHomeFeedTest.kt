// Not compiled: the article step of AppStartTest.returningReaderSeesTheHomeFeed, waiting until the opened
// article shows (see README "Start"): the tap opens ArticleDetailsActivity, whose article fragment then fails
// in ArticleDetailsFragmentView.updatePaywallViews (setSpan from -1). It goes into AppStartTest, which holds the
// other helpers, with the imports android.webkit.WebView, androidx.compose.ui.semantics.SemanticsActions,
// org.junit.Assert.assertNotNull and sg.com.selsadex.appbt.views.details.ArticleDetailsActivity; the test's
// doc then names target/article-screen.png.

    /** What the screen's web views were given to show (the article body is HTML). */
    private fun View.webPages(): List<String> = when (this) {
        is WebView -> shadowOf(this).let { listOfNotNull(it.lastLoadDataWithBaseURL?.data, it.lastLoadData?.data, it.lastLoadedUrl) }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webPages() }
        else -> emptyList()
    }

    // At the end of returningReaderSeesTheHomeFeed, after the home feed's assertion:
        val card = activity.window.decorView.semanticsNodes().first { node ->
            node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == headline } &&
                node.config.contains(SemanticsActions.OnClick)
        }
        card.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        val details = Robolectric.buildActivity(ArticleDetailsActivity::class.java, intent).setup().get()
        // The article's body comes from the server (its first paragraph is not in the feed).
        assertTrue(runUntil { (details.window.decorView.texts() + details.window.decorView.webPages()).any { it.contains("5.30am") } })
        saveScreen(details.window.decorView, "article-screen.png")
