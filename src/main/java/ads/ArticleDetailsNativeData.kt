package ads

import sg.com.selsadex.platformdata.models.network.ArticleDetail

/**
 * The article whose page carries native ads: the ads placed over its page are requested for this
 * article (its section, keywords and id go with the ad requests).
 */
class ArticleDetailsNativeData(val article: ArticleDetail)
