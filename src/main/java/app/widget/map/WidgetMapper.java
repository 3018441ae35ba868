/*
 * Converts network widget models into the app's own image, price, trend and gold-rate models.
 * toGoldRate builds a price copy, maps the optional trend through toDiscoverTrend, and passes the
 * id and timestamp through unchanged.
 */
package app.widget.map;

import app.feed.model.WidgetGoldPrice2;
import app.feed.model.WidgetGoldRate2;
import app.feed.model.WidgetItemImages2;

import kotlin.NoWhenBranchMatchedException;

import sg.com.selsadex.network.model.widget.WidgetGoldPrice;
import sg.com.selsadex.network.model.widget.WidgetGoldRate;
import sg.com.selsadex.network.model.widget.WidgetItemImages;
import sg.com.selsadex.network.model.widget.WidgetTrend;

public abstract class WidgetMapper {

    public static WidgetItemImages2 toItemImages(WidgetItemImages widgetItemImages) {
        return new WidgetItemImages2(widgetItemImages.getThumbnail(), widgetItemImages.getLarge());
    }


    public static sg.com.selsadex.composescreen.model.discover.WidgetTrend toDiscoverTrend(WidgetTrend widgetTrend) {
        // A null argument makes this enum switch throw NullPointerException, so callers must check
        // first, as toGoldRate does.
        switch (widgetTrend) {
            case Up:
                return sg.com.selsadex.composescreen.model.discover.WidgetTrend.Up;
            case Down:
                return sg.com.selsadex.composescreen.model.discover.WidgetTrend.Down;
            case Neutral:
                return sg.com.selsadex.composescreen.model.discover.WidgetTrend.Neutral;
        }
        // Reached only for a constant that none of the cases names, that is, one other than Up,
        // Down and Neutral.
        throw new NoWhenBranchMatchedException();
    }

    public static WidgetGoldRate2 toGoldRate(WidgetGoldRate widgetGoldRate) {
        String id = widgetGoldRate.getId();

        WidgetGoldPrice price = widgetGoldRate.getPrice();
        WidgetGoldPrice2 goldPrice = new WidgetGoldPrice2(price.getCurrencyCode(), price.getSymbol(), price.getValue());

        sg.com.selsadex.composescreen.model.discover.WidgetTrend discoverTrend = null;
        WidgetTrend trend = widgetGoldRate.getTrend();
        // A null trend stays null in the result instead of reaching the switch, while Down, for
        // example, maps to the discover model's Down.
        if (trend != null) {
            discoverTrend = toDiscoverTrend(trend);
        }

        long timestamp = widgetGoldRate.getTimestamp();

        return new WidgetGoldRate2(id, goldPrice, timestamp, discoverTrend);
    }
}
