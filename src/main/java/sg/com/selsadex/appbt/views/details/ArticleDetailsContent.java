package sg.com.selsadex.appbt.views.details;

import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.P_2;
import androidx.compose.runtime.x0_2;

import java.util.Collection;
import java.util.List;

import Dc.CallbackDispatcher;
import g9.WordQuizManager;
import sg.com.selsadex.android.card.quiz.QuizBannerKt;
import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction;
import sg.com.selsadex.appbt.views.details.event.WordQuizVisibleStatus;
import app.theme.AppTheme;

/**
 * Kind 0 draws the word quiz banner. Any other kind wraps kind 0 in AppTheme.Theme.
 */
public final class ArticleDetailsContent implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final ArticleDetailsViewModel2 viewModel;

    public ArticleDetailsContent(ArticleDetailsViewModel2 articleDetailsViewModel, int i) {
        this.kind = i;
        this.viewModel = articleDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    androidx.compose.runtime.n_2 skippingComposer;
                    // When the low two bits of obj2 equal 2 (for example 6 & 3 = 2) and y()
                    // returns true, only L() runs and nothing is drawn.
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.n_2) composer).y()) {
                        skippingComposer.L();
                    } else {
                        ArticleDetailsViewModel2 viewModel = this.viewModel;
                        x0_2 submitted = viewModel.submitted;
                        boolean isSubmitted = (Boolean) submitted.getValue();
                        x0_2 wordQuizData = viewModel.wordQuizData;
                        // Hides the word quiz when nothing was submitted and there is no quiz data.
                        if (!isSubmitted && ((Collection) (List) wordQuizData.getValue()).isEmpty()) {
                            // GONE is reported on every pass that finds no submission and no quiz
                            // data, not just on the first one.
                            WordQuizManager quizManager = viewModel.getQuizManager();
                            WordQuizVisibleStatus status = WordQuizVisibleStatus.GONE;
                            quizManager.statusListener.onStatusChanged(status);
                        } else {
                            // The banner is drawn whenever a submission exists, even if the quiz
                            // list is empty.
                            List list = (List) wordQuizData.getValue();
                            androidx.compose.ui.p_2 fillWidthModifier = g0.d(androidx.compose.ui.m_2.a, 1.0F);
                            androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
                            composerImpl.R(-2138062234);
                            // Built once and reused. It does not depend on viewModel, so
                            // h(viewModel) is not checked here.
                            Object semanticsBlock = composerImpl.H();
                            P_2 emptyValue = androidx.compose.runtime.i_2.a;
                            if (semanticsBlock == emptyValue) {
                                semanticsBlock = new QuizMapperFunction(5);
                                composerImpl.b0(semanticsBlock);
                            }
                            kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1) semanticsBlock;
                            composerImpl.q(false);
                            androidx.compose.ui.p_2 quizModifier = androidx.compose.ui.semantics.m_2.a(fillWidthModifier, false, booleanCallback);
                            boolean expanded = (Boolean) viewModel.expanded.getValue();
                            boolean isSubmitted2 = (Boolean) submitted.getValue();
                            composerImpl.R(-2138055357);
                            // Each callback below is rebuilt when h(viewModel) returns true or
                            // nothing was stored yet, so it follows the current viewModel.
                            boolean viewModelChanged = composerImpl.h(viewModel);
                            Object rememberedCallback = composerImpl.H();
                            if (viewModelChanged || rememberedCallback == emptyValue) {
                                rememberedCallback = new CallbackDispatcher(viewModel, 26);
                                composerImpl.b0(rememberedCallback);
                            }
                            kotlin.jvm.functions.Function1 booleanCallback2 = (kotlin.jvm.functions.Function1) rememberedCallback;
                            composerImpl.q(false);
                            composerImpl.R(-2138032053);
                            boolean viewModelChanged2 = composerImpl.h(viewModel);
                            Object rememberedSupplier = composerImpl.H();
                            if (viewModelChanged2 || rememberedSupplier == emptyValue) {
                                // Suppliers of kind 0 and kind 1 go to different QuizBanner
                                // parameters. Swapping the kinds swaps what the banner receives.
                                rememberedSupplier = new ArticleDetailsSupplier(viewModel, 0);
                                composerImpl.b0(rememberedSupplier);
                            }
                            kotlin.jvm.functions.Function0 zeroArgFunction = (kotlin.jvm.functions.Function0) rememberedSupplier;
                            composerImpl.q(false);
                            composerImpl.R(-2138024474);
                            boolean viewModelChanged3 = composerImpl.h(viewModel);
                            Object rememberedSupplier2 = composerImpl.H();
                            if (viewModelChanged3 || rememberedSupplier2 == emptyValue) {
                                rememberedSupplier2 = new ArticleDetailsSupplier(viewModel, 1);
                                composerImpl.b0(rememberedSupplier2);
                            }
                            kotlin.jvm.functions.Function0 zeroArgFunction2 = (kotlin.jvm.functions.Function0) rememberedSupplier2;
                            composerImpl.q(false);
                            composerImpl.R(-2138011712);
                            boolean viewModelChanged4 = composerImpl.h(viewModel);
                            Object rememberedAnswerHandler = composerImpl.H();
                            if (viewModelChanged4 || rememberedAnswerHandler == emptyValue) {
                                rememberedAnswerHandler = new WordQuizAnswerHandler(viewModel, 0);
                                composerImpl.b0(rememberedAnswerHandler);
                            }
                            kotlin.jvm.functions.Function3 composableFunction3 = (kotlin.jvm.functions.Function3) rememberedAnswerHandler;
                            composerImpl.q(false);
                            // The two ZeroArgFunction arguments are positional, so their order
                            // here decides which supplier each banner slot uses.
                            QuizBannerKt.QuizBanner(list, quizModifier, expanded, isSubmitted2, booleanCallback2, zeroArgFunction, zeroArgFunction2, composableFunction3, composerImpl, 0);
                        }
                    }
                    return app.coroutine.UnitValue.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    androidx.compose.runtime.n_2 skippingComposer;
                    if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (androidx.compose.runtime.n_2) composer).y()) {
                        skippingComposer.L();
                    } else {
                        // The inner ArticleDetailsContent reuses this viewModel with kind 0, so
                        // the quiz banner is drawn inside the theme.
                        AppTheme.Theme(false, false, androidx.compose.runtime.internal.b_2.c(1721342676, new ArticleDetailsContent(this.viewModel, 0), composer), composer, 384, 3);
                    }
                    return app.coroutine.UnitValue.INSTANCE;
                }
        }
    }
}
