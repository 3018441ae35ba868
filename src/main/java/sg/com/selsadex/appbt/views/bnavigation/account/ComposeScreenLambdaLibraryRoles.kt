// The bodies of the merged ComposeScreenLambda that nothing in the tree creates (README, "What stays
// out"): the account settings list, the e-paper header and multi-publication screen, the home screen
// with its dialog, the pager tabs, the back button above two labels, the fixed tab measure policy (its
// one creator, the category bar, stays out) and the labelled switch row. Only the cover dialog (case 3),
// which the e-paper cover creates, stays in ComposeScreenLambda.
package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.X_2
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.g0
import androidx.compose.material3.i0_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.P_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import java.util.Locale
import kotlin.jvm.internal.Ref.BooleanRef
import actions.DeferredAction
import composeutil.ComposeNodes
import bindings.CoverBinding
import dialogs.UiHelpers
import dialogstate.DialogContent
import app.models.tm.DialogState
import epaper.data.EPaperTabItem
import handlers.CheckedChangeAction
import homescreen.HomeScreens
import app.functions.CaseLambda
import settingsdata.ToggleItem
import switches.SwitchComposables
import app.theme.AppTheme
import theme.AppTypography
import app.theme.ThemeColors
import units.TextUnits
import app.feed.model.RemedyItem
import widgetdata.RemedySection
import app.models.tm.DialogData
import sg.com.selsadex.appbt.video.VideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperClickHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperContent
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperScreenContent2
import sg.com.selsadex.appbt.views.bnavigation.epaper.EpaperStateHandler
import sg.com.selsadex.appbt.views.bnavigation.epaper.ExtendedEpaperViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.DialogDismissAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.CoverDialogAction
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views.FragmentErrorHandler
import sg.com.selsadex.appbt.views.bnavigation.home.HomeDialogAction
import sg.com.selsadex.appbt.views.bnavigation.home.HomeFragmentAction
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeFragment
import sg.com.selsadex.appbt.views.bnavigation.home.listeners.HomeActionListener
import sg.com.selsadex.appbt.views.bnavigation.main.MainNavPopAction
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.ScrollToPageAction
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.TabContent
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.composescreen.component.widget.WidgetComposables
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.WidgetDetailParts
import sg.com.selsadex.composescreen.screen.epaper.EpaperScreens
import sg.com.selsadex.composescreen.screen.home.categorybar.FixedTabMeasurePolicy
import sg.com.selsadex.platform.android.epaper.MultiPubsPaperBoyState
import sg.com.selsadex.platform.android.epaper.data.Publication
import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState

internal class ComposeScreenLambdaUncreatedRoles(
    @JvmField val capturedB: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val capturedC: Any?,
    @JvmField val capturedD: Any?
) {
    /**
     * Builds the pager-tab body (case 5). The arguments are reordered to match that case's casts:
     * pagerState becomes capturedB, tabLabels becomes capturedC and coroutineScope becomes
     * capturedD.
     */
    constructor(tabLabels: List<*>, pagerState: PagerState, coroutineScope: kotlinx.coroutines.internal.e_2) : this(pagerState, 5, tabLabels, coroutineScope)

    fun invoke(p1: Any?, p2: Any?): Any? {
        val shapeModifier = F_2.a_3
        val modifierCompanion = androidx.compose.ui.m_2.a
        val unitValue = Unit
        val composerKey = androidx.compose.runtime.i_2.a

        when (caseIndex) {
            0 -> { /* Account settings list */
                val composer = p1 as j_2
                // Only the low two bits of p2 are tested. A value of 2 (or 6, 10) may return early
                // when y() is true, while 0, 1 or 3 (e.g. 7) always run the body. Every case opens
                // with this same check.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val screenModifier = g0.c(modifierCompanion, 1.0f)
                val localColors = AppTheme.localColors
                val composerImpl = composer as n_2
                val themeColors = composerImpl.k(localColors) as ThemeColors
                val backgroundColor = themeColors.backgroundColor()
                val borderShape = androidx.compose.foundation.d_2.f(screenModifier, backgroundColor, shapeModifier)
                composerImpl.R(875657102)
                val sectionList = capturedC as List<*>
                val sectionListChanged = composerImpl.h(sectionList)
                val settingsListener = capturedD as AccountSettingsListener
                val lambdaChanged = sectionListChanged or composerImpl.h(settingsListener)
                val storedLambda = composerImpl.H()
                // The stored lambda is reused unless h reports a change for sectionList or the
                // listener, or the slot holds composerKey. With unchanged inputs, the list keeps
                // one lambda instance across runs.
                val rememberedLambda = (if (lambdaChanged || storedLambda === composerKey) {
                    val createdLambda = CaseLambda(6, sectionList, settingsListener)
                    composerImpl.b0(createdLambda)
                    createdLambda
                } else {
                    storedLambda
                }) as (Any?) -> Unit
                composerImpl.q(false)
                // In this case capturedB must be an X_2, while the section list and the listener
                // come from capturedC and capturedD.
                androidx.compose.foundation.lazy.b_2.a(borderShape, null, capturedB as X_2, false, null, null, null, false, rememberedLambda, composerImpl, 0, 250)
            }

            1 -> { /* Epaper header */
                val composer = p1 as j_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val publicationValue = (capturedD as androidx.compose.runtime.X_2<*>).value as Publication
                val composerImpl = composer as n_2
                composerImpl.R(1899434110)
                val viewModel = capturedC as ExtendedEpaperViewModel
                val viewModelChanged1 = composerImpl.h(viewModel)
                val onBackHandler = composerImpl.H()
                // All three header handlers depend only on the view model. They pass 3, 4 and 5 to
                // EpaperStateHandler, where the screen case passes 0, 1 and 2.
                val onBackCallback = (if (viewModelChanged1 || onBackHandler === composerKey) {
                    val backHandler = EpaperStateHandler(viewModel, 3)
                    composerImpl.b0(backHandler)
                    backHandler
                } else {
                    onBackHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.R(1899440121)
                val viewModelChanged2 = composerImpl.h(viewModel)
                val onRetryHandler = composerImpl.H()
                val onRetryCallback = (if (viewModelChanged2 || onRetryHandler === composerKey) {
                    val retryHandler = EpaperStateHandler(viewModel, 4)
                    composerImpl.b0(retryHandler)
                    retryHandler
                } else {
                    onRetryHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.R(1899445416)
                val viewModelChanged3 = composerImpl.h(viewModel)
                val onOtherHandler = composerImpl.H()
                val onOtherCallback = (if (viewModelChanged3 || onOtherHandler === composerKey) {
                    val otherHandler = EpaperStateHandler(viewModel, 5)
                    composerImpl.b0(otherHandler)
                    otherHandler
                } else {
                    onOtherHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                EpaperScreens.EpaperHeader(capturedB as EPaperMultiPubsUIState, publicationValue, null, onBackCallback, onRetryCallback, onOtherCallback, composerImpl, 8)
            }

            2 -> { /* EPaperMultiPubsScreen content */
                val composer = p1 as j_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val viewModel = capturedB as ExtendedEpaperViewModel
                val uiState = androidx.compose.runtime.c_2.x(viewModel.uiStateFlow, composer, 0).value as EPaperMultiPubsUIState
                val paperBoyCollector = androidx.compose.runtime.c_2.x(uiState.paperBoyState, composer, 0)
                val fragment = capturedC as EpaperFragment
                val pageCollector = androidx.compose.runtime.c_2.x(fragment.viewModel.pageState, composer, 0)
                val searchQueryCollector = androidx.compose.runtime.c_2.x(fragment.viewModel.searchQuery, composer, 0)
                val tamilPub = Publication.TAMIL_MURASU
                val tamilTitle = fragment.getString(2132083252)
                val locale = Locale("ta")
                // The tab order is fixed: Tamil Murasu first with Locale("ta"), then Tabla with
                // Locale.ENGLISH. Each tab passes the same resource id for both of its first two
                // arguments.
                val tab1 = EPaperTabItem(2131231399, 2131231399, tamilTitle, tamilPub, locale)
                val tablaPub = Publication.TABLA
                val tablaTitle = fragment.getString(2132083251)
                val englishLocale = Locale.ENGLISH
                val publicationList = com.bumptech.glide.c_2.P(arrayOf(
                    tab1,
                    EPaperTabItem(2131231394, 2131231394, tablaTitle, tablaPub, englishLocale)
                ))
                val savedArgs = arrayOfNulls<Any>(0)
                val composerImpl = composer as n_2
                composerImpl.R(-1688170346)
                val publicationListChanged = composerImpl.h(publicationList)
                val defaultLambda = composerImpl.H()
                // publicationList wraps an array created anew on every run of this case. The two
                // EPaperTabItem entries inside it are likewise new instances each time.
                val tabListLambda = (if (publicationListChanged || defaultLambda === composerKey) {
                    val listLambda = DeferredAction(publicationList, 11)
                    composerImpl.b0(listLambda)
                    listLambda
                } else {
                    defaultLambda
                }) as () -> Unit
                composerImpl.q(false)
                // No extra keys are passed: savedArgs holds zero elements.
                val tabState = androidx.compose.runtime.saveable.a_2.c(savedArgs, null, tabListLambda, composerImpl, 0, 6) as androidx.compose.runtime.X_2<*>
                val paperBoyStateValue = paperBoyCollector.value as MultiPubsPaperBoyState
                // tabState must hold a Publication; any other value throws here.
                val selectedPubValue = tabState.value as Publication
                val searchQueryValue = searchQueryCollector.value as String
                val errorMessage = uiState.errorMessage
                // Without an explicit code, a denied epaper access maps to 403 when signed in, else 401
                val statusCode: Int? = if (errorMessage != null) {
                    // An explicit errorCode wins over the message check, but only while
                    // errorMessage is non-null. A code with no message still yields a null status.
                    val uiErrorCode = uiState.errorCode
                    if (uiErrorCode != null) {
                        uiErrorCode
                    } else {
                        // The match is on the exact text. Any other wording or casing, e.g. "no
                        // access to epaper", leaves the status null.
                        if (errorMessage == "No access to epaper") {
                            if (viewModel.session.isLoggedIn()) {
                                403
                            } else {
                                401
                            }
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                composerImpl.R(-1688153818)
                val viewModelChanged1 = composerImpl.h(viewModel)
                val onBackHandler = composerImpl.H()
                val onBackHandlerLambda = (if (viewModelChanged1 || onBackHandler === composerKey) {
                    val backLambda = EpaperStateHandler(viewModel, 0)
                    composerImpl.b0(backLambda)
                    backLambda
                } else {
                    onBackHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687897575)
                val viewModelChanged2 = composerImpl.h(viewModel)
                val onRetryHandler = composerImpl.H()
                val onRetryHandlerLambda = (if (viewModelChanged2 || onRetryHandler === composerKey) {
                    val retryLambda = EpaperStateHandler(viewModel, 1)
                    composerImpl.b0(retryLambda)
                    retryLambda
                } else {
                    onRetryHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687902257)
                val viewModelChanged3 = composerImpl.h(viewModel)
                val onOtherHandler = composerImpl.H()
                val onOtherHandlerLambda = (if (viewModelChanged3 || onOtherHandler === composerKey) {
                    val otherLambda = EpaperStateHandler(viewModel, 2)
                    composerImpl.b0(otherLambda)
                    otherLambda
                } else {
                    onOtherHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687892288)
                val viewModelChanged4 = composerImpl.h(viewModel)
                val fragmentView = capturedD as ComposeView
                val viewChanged1 = viewModelChanged4 or composerImpl.h(fragmentView)
                val onChangeHandler = composerImpl.H()
                // The four EpaperClickHandler lambdas (modes 0 to 3) each check both the view
                // model and fragmentView. A different ComposeView therefore rebuilds all four.
                val onChangeHandlerLambda = (if (viewChanged1 || onChangeHandler === composerKey) {
                    val changeLambda = EpaperClickHandler(viewModel, fragmentView, 0)
                    composerImpl.b0(changeLambda)
                    changeLambda
                } else {
                    onChangeHandler
                }) as () -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687881956)
                val viewChanged2 = composerImpl.h(viewModel) or composerImpl.h(fragmentView)
                val clickHandler = composerImpl.H()
                val clickHandlerLambda = (if (viewChanged2 || clickHandler === composerKey) {
                    val clickLambda = EpaperClickHandler(viewModel, fragmentView, 1)
                    composerImpl.b0(clickLambda)
                    clickLambda
                } else {
                    clickHandler
                }) as () -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687866889)
                val viewModelChanged6 = composerImpl.h(viewModel)
                val dataHandler = composerImpl.H()
                val dataHandlerLambda = (if (viewModelChanged6 || dataHandler === composerKey) {
                    // This DeferredAction captures only the view model. The navigate action
                    // further down captures the fragment instead.
                    val dataLambda = DeferredAction(viewModel, 12)
                    composerImpl.b0(dataLambda)
                    dataLambda
                } else {
                    dataHandler
                }) as () -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687857588)
                val viewChanged3 = composerImpl.h(viewModel) or composerImpl.h(fragmentView)
                val pickerHandler = composerImpl.H()
                val pickerHandlerLambda = (if (viewChanged3 || pickerHandler === composerKey) {
                    val pickerLambda = EpaperClickHandler(viewModel, fragmentView, 2)
                    composerImpl.b0(pickerLambda)
                    pickerLambda
                } else {
                    pickerHandler
                }) as () -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687863064)
                val viewChanged4 = composerImpl.h(viewModel) or composerImpl.h(fragmentView)
                val editionHandler = composerImpl.H()
                val editionHandlerLambda = (if (viewChanged4 || editionHandler === composerKey) {
                    val editionLambda = EpaperClickHandler(viewModel, fragmentView, 3)
                    composerImpl.b0(editionLambda)
                    editionLambda
                } else {
                    editionHandler
                }) as () -> Unit
                composerImpl.q(false)
                composerImpl.R(-1687872062)
                val fragmentChanged = composerImpl.h(fragment)
                val navigateHandler = composerImpl.H()
                val navigateHandlerLambda = (if (fragmentChanged || navigateHandler === composerKey) {
                    val navLambda = DeferredAction(fragment, 13)
                    composerImpl.b0(navLambda)
                    navLambda
                } else {
                    navigateHandler
                }) as () -> Unit
                composerImpl.q(false)
                // Reuses this class with caseIndex 1 for the header. Case 1 casts capturedB to
                // EPaperMultiPubsUIState, capturedC to ExtendedEpaperViewModel and capturedD to a
                // state holding a Publication. So uiState, viewModel and tabState must stay in
                // this order.
                val composableContent1 = androidx.compose.runtime.internal.b_2.c(-2146948908, ComposeScreenLambdaUncreatedRoles(uiState, 1, viewModel, tabState), composerImpl)
                val fragmentInstance2 = capturedC as EpaperFragment
                val viewModelInstance = capturedB as ExtendedEpaperViewModel
                val composableContent2 = androidx.compose.runtime.internal.b_2.c(1137352341, EpaperContent(fragmentInstance2, viewModelInstance, publicationList, uiState, tabState, paperBoyCollector), composerImpl)
                val fragmentInstance3 = capturedC as EpaperFragment
                val viewModelInstance2 = capturedB as ExtendedEpaperViewModel
                val composableContent3 = androidx.compose.runtime.internal.b_2.c(1769816816, EpaperScreenContent2(fragmentInstance3, uiState, viewModelInstance2, publicationList, fragmentView, tabState, pageCollector, paperBoyCollector), composerImpl)
                EpaperScreens.EpaperMultiPubsScreen(
                    uiState,
                    paperBoyStateValue,
                    selectedPubValue,
                    searchQueryValue,
                    null,
                    statusCode,
                    onBackHandlerLambda,
                    onRetryHandlerLambda,
                    onOtherHandlerLambda,
                    onChangeHandlerLambda,
                    clickHandlerLambda,
                    dataHandlerLambda,
                    pickerHandlerLambda,
                    editionHandlerLambda,
                    navigateHandlerLambda,
                    composableContent1,
                    composableContent2,
                    composableContent3,
                    composerImpl,
                    72, 14352384
                )
            }

            4 -> { /* Home screen with its optional dialog */
                val composer = p1 as j_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val fragment = capturedB as TmHomeFragment
                val homeViewModel = fragment.homeViewModel
                val pagerViewModel = fragment.pagerViewModel
                val videoViewModel = (fragment.videoViewModel as Lazy<*>).value as VideoViewModel
                val podcastLazy = fragment.podcastViewModel
                val podcastViewModel = (podcastLazy as Lazy<*>).value as PodcastDataViewModel
                val context = fragment.requireContext()
                val listenerHomeViewModel = fragment.homeViewModel
                val listenerPodcastViewModel = (podcastLazy as Lazy<*>).value as PodcastDataViewModel
                val actionHandler = fragment.pagerViewModel.actionHandler
                val dialogState = capturedD as DialogState
                val controller = capturedC as NavController
                // The listener is built on every run of this case and is not remembered, so
                // HomeContent receives a new instance each time.
                val actionListener = HomeActionListener(context, controller, listenerHomeViewModel, listenerPodcastViewModel, actionHandler, dialogState)
                val composerImpl = composer as n_2
                composerImpl.R(-1769092812)
                val fragmentChanged1 = composerImpl.h(fragment)
                val firstHandler = composerImpl.H()
                val firstAction = (if (fragmentChanged1 || firstHandler === composerKey) {
                    val createdAction = HomeFragmentAction(fragment, 1)
                    composerImpl.b0(createdAction)
                    createdAction
                } else {
                    firstHandler
                }) as () -> Unit
                composerImpl.q(false)
                composerImpl.R(-1769085352)
                val fragmentChanged2 = composerImpl.h(fragment)
                val secondHandler = composerImpl.H()
                val secondAction = (if (fragmentChanged2 || secondHandler === composerKey) {
                    val createdAction = HomeFragmentAction(fragment, 2)
                    composerImpl.b0(createdAction)
                    createdAction
                } else {
                    secondHandler
                }) as () -> Unit
                composerImpl.q(false)
                HomeScreens.HomeContent(homeViewModel, videoViewModel, podcastViewModel, pagerViewModel, actionListener, firstAction, secondAction, null, composerImpl, 0)
                val shownDialogState = capturedD as DialogState
                // The dialog is composed only while visible holds true, and after HomeContent in
                // the same body. Title, message, button text and image are each read from
                // content.value.
                if (shownDialogState.visible.value as Boolean) {
                    val title = (shownDialogState.content.value as DialogContent).title
                    val message = (shownDialogState.content.value as DialogContent).message
                    val buttonText = (shownDialogState.content.value as DialogContent).buttonText
                    val imageRes = (shownDialogState.content.value as DialogContent).imageRes
                    composerImpl.R(-1769058740)
                    val confirmChanged = composerImpl.h(fragment) or composerImpl.h(shownDialogState)
                    val confirmHandler = composerImpl.H()
                    // The confirm action depends on both the fragment and the dialog state. The
                    // dismiss action below depends only on the dialog state.
                    val onConfirm = (if (confirmChanged || confirmHandler === composerKey) {
                        val createdAction = HomeDialogAction(1, fragment, shownDialogState)
                        composerImpl.b0(createdAction)
                        createdAction
                    } else {
                        confirmHandler
                    }) as () -> Unit
                    composerImpl.q(false)
                    composerImpl.R(-1769051279)
                    val dismissChanged = composerImpl.h(shownDialogState)
                    val dismissHandler = composerImpl.H()
                    val onDismiss = (if (dismissChanged || dismissHandler === composerKey) {
                        val createdAction = DeferredAction(shownDialogState, 17)
                        composerImpl.b0(createdAction)
                        createdAction
                    } else {
                        dismissHandler
                    }) as () -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.c_2.b(true, DialogData(title, message, buttonText, imageRes, onConfirm, onDismiss), composerImpl, 6)
                }
            }

            5 -> { /* Pager tabs */
                val composer = p1 as j_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                (capturedC as List<*>).forEachIndexed { index, tabLabel ->
                    val tabName = tabLabel as String
                    val pagerState = capturedB as PagerState
                    // Indexes are distinct, so at most one tab is selected. With three labels and
                    // currentPage 1, only the second tab gets true. A currentPage outside the list
                    // selects none.
                    val isSelected = pagerState.currentPage == index
                    val composerImpl = composer as n_2
                    composerImpl.R(-514339721)
                    val coroutineScope = capturedD as kotlinx.coroutines.internal.e_2
                    // Each tab's handler captures that tab's own index. A change in the scope, the
                    // pager state or the index rebuilds it.
                    val stateChanged = composerImpl.h(coroutineScope) or composerImpl.f(pagerState) or composerImpl.d(index)
                    val scrollHandler = composerImpl.H()
                    val lambdaCreator = (if (stateChanged || scrollHandler === composerKey) {
                        val input = ScrollToPageAction(coroutineScope, pagerState, index)
                        composerImpl.b0(input)
                        input
                    } else {
                        scrollHandler
                    }) as () -> Unit
                    composerImpl.q(false)
                    i0_2.b(
                        isSelected, lambdaCreator, null, false,
                        androidx.compose.runtime.internal.b_2.c(-653854854, TabContent(tabName, pagerState, index), composerImpl),
                        null, 0L, 0L, null, composerImpl, 24576, 492
                    )
                }
            }

            6 -> { /* Back button above two labels */
                val composer = p1 as j_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val screenModifier = g0.c(modifierCompanion, 1.0f)
                val columnPolicy = androidx.compose.foundation.layout.q.a(androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.b_2.m, composer, 0)
                val composerImpl = composer as n_2
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.d(composer, screenModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.g
                androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, columnPolicy)
                val setLocalMap = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.Z(setLocalMap, composer, localMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                // The key hash is written only when O is true or the value in the slot differs
                // from P.
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    ComposeNodes.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.Z(setModifier, composer, materializedModifier)
                val localColors = AppTheme.localColors
                val colorsComposer = composer as n_2
                // The icon color and both label colors all come from primaryMotion of the current
                // ThemeColors.
                val motionColor = (colorsComposer.k(localColors) as ThemeColors).primaryMotion.iconColor()
                val endAlignment = androidx.compose.ui.b_2.o
                val alignElement = HorizontalAlignElement(endAlignment)
                composerImpl.R(2135477750)
                val navController = capturedB as NavController
                val navChanged = composerImpl.h(navController)
                val storedBackAction = composerImpl.H()
                val backAction = (if (navChanged || storedBackAction === composerKey) {
                    val createdAction = MainNavPopAction(navController, 5)
                    composerImpl.b0(createdAction)
                    createdAction
                } else {
                    storedBackAction
                }) as () -> Unit
                composerImpl.q(false)
                WidgetComposables.IconButton(motionColor, alignElement, backAction, composer, 0)
                val centerAlignment = androidx.compose.ui.b_2.n
                val spacingArrangement = androidx.compose.foundation.layout.h_2.g
                val bottomPadded = androidx.compose.foundation.layout.b_2.y(g0.c(modifierCompanion, 1.0f), 0.0f, 0.0f, 0.0f, 50f, 7)
                val innerColumnPolicy = androidx.compose.foundation.layout.q.a(spacingArrangement, centerAlignment, composer, 54)
                val innerKeyHash = composerImpl.P
                val innerLocalMap = composerImpl.m()
                val innerModifier = androidx.compose.ui.a_2.d(composer, bottomPadded)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, innerColumnPolicy)
                androidx.compose.runtime.c_2.Z(setLocalMap, composer, innerLocalMap)
                if (composerImpl.O || composerImpl.H() != innerKeyHash) {
                    ComposeNodes.setCompositeKeyHash(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(setModifier, composer, innerModifier)
                val c3Source = (capturedC as RemedyItem).source
                // Both labels use the same 20f value. The second label builds its own modifier
                // rather than reusing filledMod.
                val startPadding = 20f
                val filledMod = androidx.compose.foundation.layout.b_2.w(modifierCompanion, startPadding, 0.0f, 2)
                val primaryMotionColor = (colorsComposer.k(localColors) as ThemeColors).primaryMotion.labelColor()
                // The first label comes from capturedC's source title and the second from
                // capturedD's text. Those values must be a RemedyItem and a RemedySection.
                WidgetDetailParts.titleLabel(c3Source.title, filledMod, primaryMotionColor, composer, 48)
                WidgetDetailParts.titleLabel(
                    (capturedD as RemedySection).text,
                    androidx.compose.foundation.layout.b_2.w(modifierCompanion, startPadding, 0.0f, 2),
                    (colorsComposer.k(localColors) as ThemeColors).primaryMotion.labelColor(),
                    composer,
                    48
                )
                // There is one closing call for each node block started above, inner column first.
                // The count must match the blocks opened in this case.
                composerImpl.q(true)
                composerImpl.q(true)
            }

            7 -> { /* Fixed tab measure policy */
                val composer = p1 as j_2
                if (((p2 as Number).toInt() and 3) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val screenModifier = g0.d(modifierCompanion, 1.0f)
                val composerImpl = composer as n_2
                composerImpl.R(1581924263)
                val tabs = capturedB as androidx.compose.runtime.internal.a_2
                val tabsChanged = composerImpl.f(tabs)
                val divider = capturedC as Function2<*, *, *>
                val dividerChanged = tabsChanged or composerImpl.f(divider)
                val background = capturedD as Function3<*, *, *, *>
                val stateChanged = dividerChanged or composerImpl.f(background)
                val storedPolicy = composerImpl.H()
                // The policy is rebuilt when f reports a change for any of tabs, divider or
                // background. Otherwise the stored FixedTabMeasurePolicy is reused unchanged.
                val measurePolicy = (if (stateChanged || storedPolicy === composerKey) {
                    val newPolicy = FixedTabMeasurePolicy(tabs, divider, background)
                    composerImpl.b0(newPolicy)
                    newPolicy
                } else {
                    storedPolicy
                }) as Function2<Any?, Any?, Any?>
                composerImpl.q(false)
                androidx.compose.ui.layout.n_2.c(screenModifier, measurePolicy, composerImpl, 6, 0)
            }

            else -> { /* Labelled switch row */
                val composer = p1 as j_2
                if ((3 and (p2 as Number).toInt()) == 2) {
                    val skipComposer = composer as n_2
                    if (skipComposer.y()) {
                        skipComposer.L()
                        return unitValue
                    }
                }
                val localColors = AppTheme.localColors
                val composerImpl = composer as n_2
                val backgroundColor = (composerImpl.k(localColors) as ThemeColors).backgroundColor()
                val rowModifier = androidx.compose.foundation.layout.b_2.v(
                    g0.d(androidx.compose.foundation.d_2.f(capturedB as androidx.compose.ui.p_2, backgroundColor, shapeModifier), 1.0f),
                    20f,
                    8f
                )
                val rowPolicy = c0_2.b(androidx.compose.foundation.layout.h_2.g, androidx.compose.ui.b_2.k, composer, 54)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materializedModifier = androidx.compose.ui.a_2.d(composer, rowModifier)
                val nodeFactory = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composer, rowPolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composer, localMap)
                val setKeyHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    ComposeNodes.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composer, materializedModifier)
                val toggleItem = capturedC as ToggleItem
                val label = toggleItem.label
                val colorsComposer = composer as n_2
                val textColor = ((colorsComposer.k(localColors) as ThemeColors).textColor.value as androidx.compose.ui.graphics.x_2).a
                val typography = AppTypography.current(composer)
                // The label size is 15 sp.
                val fontSize = TextUnits.sp(15)
                val labelStyle = androidx.compose.ui.text.F_2.a(typography.l, 0L, fontSize, null, null, 0L, 0L, 0, 0L, null, null, 16777213)
                val modifier = androidx.compose.ui.m_2.a
                // The weight must be above zero. With the constant 1.0, this check always passes.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                // Caps the weight at Float.MAX_VALUE, so 1.0 stays 1.0.
                val weight = SwitchComposables.coerceAtMost(1.0f, Float.MAX_VALUE)
                r0_2.b(
                    label, LayoutWeightElement(weight, false), textColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, labelStyle, composer, 0, 0, 65528
                )
                val checked = toggleItem.checked
                val switchColor = ((colorsComposer.k(localColors) as ThemeColors).toggleColor.value as androidx.compose.ui.graphics.x_2).a
                val switchPadding = androidx.compose.foundation.layout.b_2.y(modifier, 10f, 0.0f, 0.0f, 0.0f, 14)
                composerImpl.R(-75078726)
                val onCheckedChange = capturedD as Function1<*, *>
                val handlerChanged = composerImpl.f(onCheckedChange)
                val storedHandler = composerImpl.H()
                // The switch handler is rebuilt only when f reports a new onCheckedChange.
                // Otherwise the same CheckedChangeAction is passed on every run.
                val checkedHandler = (if (handlerChanged || storedHandler === composerKey) {
                    val createdHandler = CheckedChangeAction(16, onCheckedChange)
                    composerImpl.b0(createdHandler)
                    createdHandler
                } else {
                    storedHandler
                }) as (Any?) -> Unit
                composerImpl.q(false)
                SwitchComposables.ToggleSwitch(checked, checkedHandler, switchPadding, 0.0f, 0.0f, switchColor, 0.0f, 0, 0.0f, 0.0f, composer, 384)
                // Closes the single row block, which holds the weighted label followed by the
                // switch.
                composerImpl.q(true)
            }
        }
        // Cases that run their body end here with Unit, the same value an early return gives.
        return unitValue
    }
}
