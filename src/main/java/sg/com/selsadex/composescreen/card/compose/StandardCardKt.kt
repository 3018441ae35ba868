@file:JvmName("StandardCardKt")

package sg.com.selsadex.composescreen.card.compose

import android.webkit.URLUtil
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import authordate.AuthorDate
import app.content.ContentData
import utils.AppUtils

/**
 * Shows the byline of a standard card: the published time with the played
 * duration, or the authors with the published time
 * @param [data] source item to be displayed
 * @param [modifier] applied to the byline row
 */
@Composable
fun StandardCardBody(
    data: ContentData,
    modifier: Modifier
){
    // Any non-null article counts, whatever its content.
    val hasEditorPicks = data.article != null
    val byline = data.bylineData

    // Time with played duration is shown only when there is neither an article nor episodes.
    // Either one switches the row to authors with time.
    when {
        (!hasEditorPicks && !AppUtils.hasEpisodes(data)) ->
            AuthorDate.AuthorDateRow(
                modifier = modifier,
                timestamp = byline.publishedTimestamp,
                duration = AppUtils.getPlayedDuration(data)
            )

        else ->
            AuthorDate.AuthorDateRow(
                modifier = modifier,
                authorList = byline.authors,
                publishedAt = byline.publishedTimestamp
            )
    }
}


/**
 * Create a [StandardCard], tagged "STANDARD_CARD"
 * @param [data] source [ContentData] to be displayed
 * @param [modifier] applied to the card
 * @param [rank] invoked with [data] from the rank area
 * @param [position] invoked with [data] from the position area
 * @param [cornerIcon] invoked with [data] from the corner icon (top right)
 * @param [cornerImage] invoked with [data] from the corner image
 */
@Composable
fun StandardCard(
    data: ContentData,
    modifier: Modifier,
    rank: (ContentData) -> Unit,
    position: (ContentData) -> Unit,
    cornerIcon: (ContentData) -> Unit,
    cornerImage: (ContentData) -> Unit
){

    val headline = AppUtils.getHeadline(data)
    // Computed from the headline at first composition only. With no key passed to remember, a
    // later headline change for the same slot keeps the old value.
    val isNetworkUrl = remember { mutableStateOf(URLUtil.isNetworkUrl(headline))}

    ConstraintLayout(
        modifier = modifier
            .testTag("STANDARD_CARD")){

        // The horizontal page padding applies only to the byline and headline column, not to the
        // image or the tap areas.
        val mMod = Modifier
            .padding(horizontal = pagePadding)
        // The corner radius is bound only when the headline is a network URL.
        StoriesCardImage(data, bindingCornerRadius = isNetworkUrl.value)

        // Rank
        Box(modifier = Modifier
            .layoutId(CardViewIds.rank)
            .clickable { rank(data) }
        )

        // Position
        Box(modifier = Modifier
            .layoutId(CardViewIds.position)
            .clickable { position(data) }
        )

        // The byline always sits above the headline.
        Column(modifier = mMod){
            StandardCardBody(data = data, modifier = Modifier.fillMaxWidth())
            AutoHeadline(data, modifier = Modifier.fillMaxWidth())
        }

        Box(modifier = Modifier
            .layoutId(CardViewIds.cornerImage)
            .clickable { cornerImage(data) }
        )

        Box(modifier = Modifier
            .layoutId(CardViewIds.cornerIcon)
            .clickable { cornerIcon(data) }
        )
    }

}
