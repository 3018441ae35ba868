/*
 * Finds the text range whose segments fall inside a rectangle of a text layout. The text is split
 * into words or grapheme clusters, and the caller's function decides which segments are included.
 */
package app.compat;

import android.graphics.RectF;
import android.text.SegmentFinder;

import androidx.annotation.DoNotInline;

import app.functions.DefinitionFunction;
import app.segment.WordSegmentFinderFactory;
import app.text.WordSegmentRequest;

public final class RectRangeHelper {

    @DoNotInline
    public final int[] getRangesForRect(TextLayout textLayout, RectF rectF, int i, DefinitionFunction definitionFunction) {
        SegmentFinder segmentFinder;
        // Mode 1 picks word segments. Every other value falls through to grapheme clusters, so
        // text is matched one visible character unit at a time.
        if (i == 1) {
            segmentFinder = WordSegmentFinderFactory.instance.create(new WordSegmentRequest(textLayout.layout.getText(), 3, textLayout.getSegmentOptions(), false));
        } else {
            SegmentFinderHelper.noOp();
            segmentFinder = SegmentFinderHelper.castSegmentFinder(SegmentFinderHelper.createGraphemeSegmentFinder(textLayout.layout.getText(), textLayout.textPaint));
        }
        return textLayout.layout.getRangeForRect(rectF, segmentFinder, new InclusionStrategy(definitionFunction));
    }
    public static final RectRangeHelper instance = new RectRangeHelper();
}
