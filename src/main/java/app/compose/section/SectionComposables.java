/*
 * Builds one shared ComposableLambda at class load, wrapping the NoOpSectionTitle singleton, and
 * exposes it through a static field for reuse.
 */
package app.compose.section;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class SectionComposables {
    public static final ComposableLambda composableLambda;

    static {
        NoOpSectionTitle noOpSectionTitle = NoOpSectionTitle.INSTANCE;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(1445657579, false, noOpSectionTitle);
    }
}
