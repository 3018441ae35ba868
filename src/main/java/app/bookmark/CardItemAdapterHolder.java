/*
 * Builds a Moshi JsonAdapter for CardItem in the constructor and keeps it in a final field.
 * FeedDataMoshiAdapter is passed to the TextBuffer before that buffer is used to resolve the
 * CardItem adapter.
 */
package app.bookmark;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.N_2;

import app.text.TextBuffer;

import sg.com.selsadex.platformdata.models.network.CardItem;
import sg.com.selsadex.usecase.bookmark.FeedDataMoshiAdapter;

public final class CardItemAdapterHolder
{
    public final JsonAdapter cardItemAdapter;

    public CardItemAdapterHolder()
    {
        Object obj = new TextBuffer(3);
        ((TextBuffer) (obj)).s(new FeedDataMoshiAdapter());
        obj = (new N_2(((TextBuffer) (obj)))).a(CardItem.class);
        cardItemAdapter = ((JsonAdapter) (obj));
    }
}
