package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.Composer;
import H5.l_2;
import H5.p_2;


import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction;
import app.database.ComposableUi;
import app.coroutine.q;
import androidx.compose.ui.Modifier;

/**
 * The constructor takes visible last, but SubscribeDialogContent takes it first, so keep the
 * argument order straight when editing.
 */
public final class EPaperDialogWrapper implements p_2 {
    public final H5.a_2 firstAction;
    public final H5.a_2 secondAction;
    public final H5.a_2 thirdAction;
    public final Modifier modifier;
    public final boolean visible;

    public EPaperDialogWrapper(H5.a_2 firstAction,
                               H5.a_2 secondAction,
                               H5.a_2 thirdAction,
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

        // Only a value of 2 in the low two bits of changed can reach the L() branch. Values 0, 1
        // and 3 always run the body.
        if ((((Number) changed).intValue() & 0x3) == 2 && ((Composer) $composer).getSkipping()) {
            ((Composer) $composer).skipToGroupEnd();
        } else {
            // Remembered semantics block applied to the content modifier
            ((Composer) $composer).startReplaceGroup(840470809);
            Object value = ((Composer) $composer).rememberedValue();
            if (value == Composer.Companion.getEmpty()) {
                // Created only when H() returns i_2.a, then handed to b0. Otherwise the value from
                // H() is used as the mapper.
                QuizMapperFunction mapperFunction$iv$iv = new QuizMapperFunction(10);
                ((Composer) $composer).updateRememberedValue(mapperFunction$iv$iv);
                value = mapperFunction$iv$iv;
            }
            l_2 mapper = (l_2) value;
            ((Composer) $composer).endReplaceGroup();

            Modifier sModifier = androidx.compose.ui.semantics.m_2.a(this.modifier,
                    false, mapper);

            ComposableUi.SubscribeDialogContent(this.visible,
                    this.firstAction,
                    this.secondAction,
                    this.thirdAction, sModifier, $composer, 0);
        }
        return q.a;
    }
}
