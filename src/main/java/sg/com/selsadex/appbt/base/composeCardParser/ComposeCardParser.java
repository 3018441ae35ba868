/*
 * Defines how a feed, a card item and its card data are turned into a card parse result;
 * subclasses supply the parsing.
 */
package sg.com.selsadex.appbt.base.composeCardParser;

import app.content.CardParseResult;

import sg.com.selsadex.platformdata.models.cards.CardData;
import sg.com.selsadex.platformdata.models.feed.FeedData;
import sg.com.selsadex.platformdata.models.network.CardItem;

public abstract class ComposeCardParser {
    public abstract CardParseResult parse(FeedData feedData, CardItem cardItem, CardData cardData);
}
