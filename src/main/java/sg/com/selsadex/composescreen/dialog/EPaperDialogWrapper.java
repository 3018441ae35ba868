/*
 * Composable content that attaches a semantics block to the caller's modifier, then shows
 * ComposableUi.SubscribeDialogContent with the visible flag and the three actions. The semantics
 * function is created once and kept in the composition, so later recompositions reuse the same
 * instance.
 */
package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.Composer;


import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction;
import app.database.ComposableUi;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EPaperDialogWrapper implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Modifier modifier;
    /**
     * Passed as the first argument of SubscribeDialogContent, the same slot that
     * DialogContentInvoker fills from its enabled field.
     */
    public final boolean visible;

    public EPaperDialogWrapper(Function0 firstAction,
                               Function0 secondAction,
                               Function0 thirdAction,
                               Modifier modifier, boolean visible) {
        this.visible = visible;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;

        if ((((Number) changed).intValue() & 0x3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Remembered semantics block applied to the content modifier
            $composer.startReplaceGroup(840470809);
            Object value = $composer.rememberedValue();
            // An empty slot means this is the first composition of this group. The mapper depends
            // on no keys, so it is never rebuilt after that.
            if (value == Composer.Companion.getEmpty()) {
                QuizMapperFunction mapperFunction$iv$iv = new QuizMapperFunction(10);
                $composer.updateRememberedValue(mapperFunction$iv$iv);
                value = mapperFunction$iv$iv;
            }
            Function1 mapper = (Function1) value;
            $composer.endReplaceGroup();

            // mergeDescendants is false, so child nodes keep their own semantics and are not
            // merged into this node.
            Modifier sModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(this.modifier,
                    false, mapper);

            // Changed flags of 0 tell the callee nothing about which arguments changed.
            ComposableUi.SubscribeDialogContent(this.visible,
                    this.firstAction,
                    this.secondAction,
                    this.thirdAction, sModifier, $composer, 0);
        }
        return Unit.INSTANCE;
    }
}
