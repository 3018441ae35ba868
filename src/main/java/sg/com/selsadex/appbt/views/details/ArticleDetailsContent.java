/*
 * Provides two Compose content lambdas, chosen by kind, around one ArticleDetailsControllerImpl.
 * Kind 0 draws the word quiz banner from the controller's submitted, wordQuizData and expanded
 * states. Any other kind wraps a new kind-0 instance in AppTheme. Both kinds skip drawing when the
 * change bits and the composer allow it. The banner's callbacks are kept in remembered slots and
 * are rebuilt only when the controller instance changes. When nothing is submitted and the quiz
 * list is empty, no banner is drawn and the quiz manager's status listener receives GONE instead.
 */
package sg.com.selsadex.appbt.views.details;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;

import ads.CallbackDispatcher;
import quiz.QuizManager;
import sg.com.selsadex.android.card.quiz.QuizBannerKt;
import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction;
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus;
import app.theme.AppTheme;

public final class ArticleDetailsContent implements kotlin.jvm.functions.Function2 {

    /**
     * Chooses the branch in invoke: 0 draws the quiz banner, and any other value draws the themed
     * wrapper.
     */
    public final int kind;
    public final ArticleDetailsControllerImpl viewModel;

    /**
     * The parameter order is the reverse of the field order: the controller comes first, then
     * kind.
     */
    public ArticleDetailsContent(ArticleDetailsControllerImpl articleDetailsViewModel, int i) {
        this.kind = i;
        this.viewModel = articleDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    Composer skippingComposer;
                    // Example: with change bits 6, 6 & 3 = 2, so if getSkipping() is true the
                    // group is skipped and the earlier output is kept. With bits 5, 5 & 3 = 1, so
                    // the content is composed again.
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        ArticleDetailsControllerImpl viewModel = this.viewModel;
                        MutableState submitted = viewModel.submitted;
                        // Unboxing requires submitted to hold a non-null Boolean.
                        boolean isSubmitted = (Boolean) submitted.getValue();
                        MutableState wordQuizData = viewModel.wordQuizData;
                        // Hides the word quiz when nothing was submitted and there is no quiz data.
                        if (!isSubmitted && ((Collection) (List) wordQuizData.getValue()).isEmpty()) {
                            QuizManager quizManager = viewModel.getQuizManager();
                            // GONE is sent on every composition that reaches this state, not only
                            // when the state changes.
                            quizManager.getStatusListener().onStatusChanged(WordQuizVisibleStatus.GONE);
                        } else {
                            List list = (List) wordQuizData.getValue();
                            androidx.compose.ui.Modifier fillWidthModifier = SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                            Composer composerImpl = composer;
                            // Each start with a fixed key must be matched by the endReplaceGroup
                            // that follows, so that remembered slots stay aligned between
                            // compositions.
                            composerImpl.startReplaceGroup(-2138062234);
                            Object semanticsBlock = composerImpl.rememberedValue();
                            Object emptyValue = Composer.Companion.getEmpty();
                            // The semantics lambda has no inputs, so it is created only while the
                            // slot is empty and is reused afterwards.
                            if (semanticsBlock == emptyValue) {
                                semanticsBlock = new QuizMapperFunction(5);
                                composerImpl.updateRememberedValue(semanticsBlock);
                            }
                            kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1) semanticsBlock;
                            composerImpl.endReplaceGroup();
                            androidx.compose.ui.Modifier quizModifier = androidx.compose.ui.semantics.SemanticsModifierKt.semantics(fillWidthModifier, false, booleanCallback);
                            boolean expanded = viewModel.expanded.getValue();
                            // submitted is read a second time, here for the banner itself. The
                            // earlier read only decided whether to draw.
                            boolean isSubmitted2 = (Boolean) submitted.getValue();
                            composerImpl.startReplaceGroup(-2138055357);
                            // changedInstance compares the controller with the one stored in the
                            // last composition. When it differs, a new callback is built, so no
                            // remembered lambda keeps a replaced controller.
                            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                            Object rememberedCallback = composerImpl.rememberedValue();
                            if (viewModelChanged || rememberedCallback == emptyValue) {
                                rememberedCallback = new CallbackDispatcher(viewModel, 26);
                                composerImpl.updateRememberedValue(rememberedCallback);
                            }
                            kotlin.jvm.functions.Function1 booleanCallback2 = (kotlin.jvm.functions.Function1) rememberedCallback;
                            composerImpl.endReplaceGroup();
                            composerImpl.startReplaceGroup(-2138032053);
                            boolean viewModelChanged2 = composerImpl.changedInstance(viewModel);
                            Object rememberedSupplier = composerImpl.rememberedValue();
                            if (viewModelChanged2 || rememberedSupplier == emptyValue) {
                                // Kinds 0 and 1 of ArticleDetailsSupplier give the two no-argument
                                // callbacks, passed to the banner in that order.
                                rememberedSupplier = new ArticleDetailsSupplier(viewModel, 0);
                                composerImpl.updateRememberedValue(rememberedSupplier);
                            }
                            kotlin.jvm.functions.Function0 zeroArgFunction = (kotlin.jvm.functions.Function0) rememberedSupplier;
                            composerImpl.endReplaceGroup();
                            composerImpl.startReplaceGroup(-2138024474);
                            boolean viewModelChanged3 = composerImpl.changedInstance(viewModel);
                            Object rememberedSupplier2 = composerImpl.rememberedValue();
                            if (viewModelChanged3 || rememberedSupplier2 == emptyValue) {
                                rememberedSupplier2 = new ArticleDetailsSupplier(viewModel, 1);
                                composerImpl.updateRememberedValue(rememberedSupplier2);
                            }
                            kotlin.jvm.functions.Function0 zeroArgFunction2 = (kotlin.jvm.functions.Function0) rememberedSupplier2;
                            composerImpl.endReplaceGroup();
                            composerImpl.startReplaceGroup(-2138011712);
                            boolean viewModelChanged4 = composerImpl.changedInstance(viewModel);
                            Object rememberedAnswerHandler = composerImpl.rememberedValue();
                            if (viewModelChanged4 || rememberedAnswerHandler == emptyValue) {
                                rememberedAnswerHandler = new WordQuizAnswerHandler(viewModel, 0);
                                composerImpl.updateRememberedValue(rememberedAnswerHandler);
                            }
                            kotlin.jvm.functions.Function3 composableFunction3 = (kotlin.jvm.functions.Function3) rememberedAnswerHandler;
                            composerImpl.endReplaceGroup();
                            // The arguments must follow the banner's parameter order. Each
                            // callback comes from its own remembered group above.
                            QuizBannerKt.WordQuizBanner(list, quizModifier, expanded, isSubmitted2, booleanCallback2, zeroArgFunction, zeroArgFunction2, composableFunction3, composerImpl, 0);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    Composer skippingComposer;
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        // rememberComposableLambda keeps one lambda under its fixed key across
                        // compositions. The new kind-0 ArticleDetailsContent built on each call
                        // only replaces that lambda's block.
                        AppTheme.Theme(false, false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1721342676, true, new ArticleDetailsContent(this.viewModel, 0), composer, 54), composer, 384, 3);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
