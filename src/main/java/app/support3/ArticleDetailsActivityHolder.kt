/*
 * Wraps a mutable, nullable target together with a fixed integer kind.
 */
package app.support3

import sg.com.selsadex.appbt.views.details.fragments.VideoCardHolder

class ArticleDetailsActivityHolder(var target: Any?, val kind: Int) {

    /**
     * Through this constructor, a VideoCardHolder target gets kind 15.
     */
    constructor(holder: VideoCardHolder): this(holder, 15)

}
