package sg.com.selsadex.appbt.utils

import androidx.compose.runtime.MutableState
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragmentView
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.platformdata.models.network.ArticleDetail

// Shared callback whose action is chosen by [kind].
class SectionItemLambda(
    private val callback: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    /**
     * Each kind expects fixed runtime types for callback, first and second. A mismatch throws
     * ClassCastException on invoke, not at construction.
     */
    override fun invoke(): Any? = when (kind) {
        // Toggles the AI summary and tracks whether it was expanded or collapsed.
        2 -> {
            val summaryState = second as MutableState<Boolean>
            // The state is flipped before tracking, so isShowMore is the new value: true tracks
            // EXPAND, false tracks COLLAPSE.
            summaryState.value = !summaryState.value
            (callback as ArticleDetailsFragmentView).coverBinding?.let { binding ->
                binding.apply {
                    val articleDetail = first as ArticleDetail
                    val isShowMore = summaryState.value
                    val articleAnalytics = (callback.lifecycleOwner as ArticleDetailsFragment).detailsViewModel.articleAnalytics
                    val dt = articleAnalytics
                        .analyticsDataFactory.articleDetailData(articleDetail).apply {
                            clickCategories = listOf(ClickCategory.AI_SUMMARY.value)
                            clickAction = if (isShowMore) ClickAction.EXPAND else ClickAction.COLLAPSE
                        }
                    articleAnalytics.trackEvent(dt)
                }
            }
            Unit
        }
        // The other kinds (dialog dismissals, state resets, the theme list pick, the settings
        // URL) are roles that nothing creates; they stay out of the build in
        // SectionItemLambdaLibraryRoles.kt.
        else -> throw UnsupportedOperationException("SectionItemLambda kind $kind")
    }
}