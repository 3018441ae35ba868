package sg.com.selsadex.composescreen.dialog;

import H5.l_2;
import H5.p_2;

import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.semantics.m_2;

import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction;
import app.database.ComposableUi;
import app.coroutine.q;

/**
 * The constructor takes visible last, but SubscribeDialogContent takes it first, so keep the
 * argument order straight when editing.
 */
public final class EPaperDialogWrapper implements p_2 {
    public final H5.a_2 firstAction;
    public final H5.a_2 secondAction;
    public final H5.a_2 thirdAction;
    public final androidx.compose.ui.p_2 modifier;
    public final boolean visible;

    public EPaperDialogWrapper(H5.a_2 firstAction,
                               H5.a_2 secondAction,
                               H5.a_2 thirdAction,
                               androidx.compose.ui.p_2 modifier, boolean visible) {
        this.visible = visible;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        j_2 $composer = (j_2) composer;

        // Only a value of 2 in the low two bits of changed can reach the L() branch. Values 0, 1
        // and 3 always run the body.
        if ((((Number) changed).intValue() & 0x3) == 2 && ((n_2) $composer).y()) {
            ((n_2) $composer).L();
        } else {
            // Remembered semantics block applied to the content modifier
            ((n_2) $composer).R(840470809);
            Object value = ((n_2) $composer).H();
            if (value == i_2.a) {
                // Created only when H() returns i_2.a, then handed to b0. Otherwise the value from
                // H() is used as the mapper.
                QuizMapperFunction mapperFunction$iv$iv = new QuizMapperFunction(10);
                ((n_2) $composer).b0(mapperFunction$iv$iv);
                value = mapperFunction$iv$iv;
            }
            l_2 mapper = (l_2) value;
            ((n_2) $composer).q(false);

            androidx.compose.ui.p_2 sModifier = m_2.a(this.modifier,
                    false, mapper);

            ComposableUi.SubscribeDialogContent(this.visible,
                    this.firstAction,
                    this.secondAction,
                    this.thirdAction, sModifier, $composer, 0);
        }
        return q.a;
    }
}
