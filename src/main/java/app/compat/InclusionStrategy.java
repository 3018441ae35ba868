/*
 * Adapts a two-argument function into Layout's text inclusion test, which is used by
 * range-by-rectangle queries.
 */
package app.compat;

import android.graphics.RectF;
import android.text.Layout;

import app.functions.DefinitionFunction;

public final class InclusionStrategy implements Layout.TextInclusionStrategy {
    public final DefinitionFunction predicate;

    public InclusionStrategy(DefinitionFunction definitionFunction) {
        this.predicate = definitionFunction;
    }

    @Override // android.text.Layout.TextInclusionStrategy
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        // The function must return a non-null Boolean, or the cast and the unboxing throw.
        return (Boolean) this.predicate.invoke(rectF, rectF2);
    }
}
