package pagecallback

import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity

/**
 * What a screen does when the reader turns to another page; [kind] names the screen's role.
 * Kind 14: the article screen reads the reader's access again for the article now in front.
 */
class PageSelectedCallback(val target: Any?, val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        when (kind) {
            14 -> {
                val viewModel = (target as ArticleDetailsActivity).viewModel
                viewModel.isPremium.value = viewModel.articleManagementUseCase.userRepository.isPremiumUser()
            }
            else -> throw IllegalArgumentException("PageSelectedCallback kind $kind")
        }
    }
}
