/*
 * Holds hand-driven Compose UI (an expand toggle, a looping loading animation, a search field, a
 * search bar that wraps it, and a carousel card), plus two interpolation helpers and a table of
 * digests. Each composable follows one pattern. It opens a restart group and folds a change bit
 * for each parameter into a dirty mask. When every slot reads unchanged and the composer is
 * skipping, it skips to the group end; otherwise it emits layout nodes and remembered callbacks.
 * It then registers a restart object that reruns it with the same arguments. SearchBar composes
 * SearchField inside its row after remapping the dirty bits.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.ui.helpers2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.updateChangedFlags
import app.content.ContentData
import sg.com.selsadex.composescreen.card.compose.CarouselCardContent
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.actions.TextStateSupplier
import app.actions.FlagResetAction
import app.actions.TextComposableLambda
import app.actions.ComposeContentLambda
import app.ui.toggle.ExpandToggleIcon
import app.ui.toggle.ExpandToggleButtonRestart
import app.ui.feed.SectionFeedLoadingRestart
import app.ui.nodes.NodeUpdater
import app.ui.focus.FocusChangedCallback
import app.ui.focus.FocusRequestEffect
import app.ui.keyboard.SearchKeyboardAction
import app.ui.input.QueryChangeHandler
import app.ui.clicks.ClickAction
import app.ui.search.SearchFieldRestart
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import shapes.AdsIdProvider

// The helpers2 facade's own composables (expand toggle, section feed loading view, search field and
// bar, carousel card) and values, beside the reader's globals of AppUtilsKt.kt; AppUtilsKtLibraryRoles.kt keeps the
// libraries' internals that the shrinker merged into the same facade.

/**
 * There are 16 entries, each 64 hex characters, which is the length of a SHA-256 digest.
 */
@JvmField
val sha256Hashes: Array<String> = arrayOf(
    "e2f856b9f9a4fd4cb2795aeaf83268e4bff189aaec05d691ffde76e075b82648",
    "173cf86fe9894a0f70dadd09d4fd88c380836099d4939f8c3754361bdc16a32b",
    "b368b110e3b565fe97c91f786e11bc48754cc8e4e6f21d8a94a68ac6ad67aaaf",
    "db48223fd9e143f7e133c57f5d08a4e38549ce3ebd921fe3b4003c26e5e35bed",
    "4bdecdf772491e35c4e8b48f88aee22bae1311984f2e1da4dfad0b78ee7f5163",
    "3081a0adab3018d57165e6dd24074bdbac640f6dbe21a9e24d3474a87ebf38b8",
    "db53fcdc9ab71e9bdd4eab257fe1aba7989ad2b24fbe3a85dfef72ea1dd6bae2",
    "d80f18e8081b624cc64985f87f70118f1702985d2e10dbc985ee7be334fd3c7d",
    "5fed96c85bd58c58aadbd465c172a4c9a794d8eb2f86cbc7bcee6caf4c7a2c5f",
    "07ff9b7aeeff969173c45b285fe0fecdbaae244576ff7a2796a36f1c0c11adb4",
    "92974c6802419e4d18b5ec536cbfa167b8e8eff09ec4c8510a5b95750b1e0c82",
    "403f14ad2f0e5eb3c4f3a0bcd5c1592cc4492662ad53191c92905255d4990656",
    "4230baa077b401374d0fc012375047e79ea0790d58d095ef18d97d95470c738d",
    "f8d927750a0952ffb5bd87dfb83d781ae65f7bed043a7886d1d3cdcfc94bb77a",
    "e9702f1e92e97fce49cdf81a5fa730a4e913554d09b3fe41e1d8a7fba00a8459",
    "24fbae40bcd50b759b26e3ba0f46aa25e932fa7da05f226d75ec507bcf53bce5"
)

/**
 * Halves round toward positive infinity, so descending spans are not mirror images of ascending
 * ones. For example, lerp(10, 5, 0.5f) gives 10 + round(-2.5) = 10 - 2 = 8.
 */
fun lerp(start: Int, stop: Int, fraction: Float): Int {
    // The difference is rounded with Math.round, so halves go up. For example, lerp(0, 10, 0.25)
    // gives 0 + round(2.5) = 3. A fraction outside 0..1 extrapolates.
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

/**
 * In between the ends, the float result can differ in the last bits from start + (stop - start) *
 * fraction. Only the two ends are exact.
 */
fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    // Written this way, fraction 0 gives start exactly and fraction 1 gives stop exactly. For
    // example, lerpFloat(2f, 6f, 0.5f) = 4.
    return fraction * stop + (1 - fraction) * start
}


/**
 * Draws a 20 by 12 dp IconButton whose click runs onToggleExpand and whose content is the
 * ExpandToggleIcon built from expanded and tint. Its test tag is "ICON_BUTTON_" followed by a
 * string resource.
 */
fun ExpandToggleButton(
    expanded: Boolean,
    modifier: Modifier,
    tint: Long,
    onToggleExpand: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer
    // Compose matches a group by this key when it recomposes, so the key must stay fixed and must
    // not collide with other groups at this call site.
    composerImpl.startRestartGroup(1420500483)
    // The modifier slot is forced to 0x30, which sets bit 4. So the modifier never keeps the skip
    // test on 293 from passing; only expanded, tint and onToggleExpand decide it.
    var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(expanded)) 4 else 2) or changed else changed) or 0x30
    // Bits 0x180 hold what the caller already knows about tint. When both are clear, the composer
    // compares tint itself and writes 256 for changed or 128 for unchanged.
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changed(tint)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        // changedInstance compares by identity, so a new lambda object on each pass counts as
        // changed even when it does the same work.
        dirty = dirty or if (composerImpl.changedInstance(onToggleExpand)) 2048 else 1024
    }
    val currentModifier: Modifier
    // 0x493 against 1170 (0x492) needs bit 0 clear and bits 1, 4, 7 and 10 set. That means each of
    // the four slots took its 2, 16, 128 or 1024 value rather than 4, 32, 256 or 2048.
    if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    } else {
        val companion = Modifier
        // composableLambda keeps one lambda object under this key across passes and swaps in the
        // new ExpandToggleIcon block, so the button content is called through a stable reference.
        val icon = composableLambda(composerImpl, 102626502, true, ExpandToggleIcon(expanded, tint))
        val buttonModifier = companion.size(20f.dp, 12f.dp).testTag("ICON_BUTTON_" + composerImpl.read { stringResource(2132083496) })
        composerImpl.compose { IconButton(onClick = onToggleExpand, modifier = buttonModifier) { icon.invoke(currentComposer, 0) } }
        currentModifier = companion
    }
    val scope = composerImpl.endRestartGroup()
    // endRestartGroup returns null when nothing read in the group can invalidate it. Otherwise
    // Compose keeps the restart object and calls it to rerun this function alone, with the
    // caller's original changed flags.
    if (scope != null) {
        scope.updateScope(ExpandToggleButtonRestart(expanded, currentModifier, tint, onToggleExpand, changed))
    }
}

/**
 * Fills the given space with a column tagged "SECTION_FEED_LOADING_VIEW" that centres a Lottie
 * animation from a raw resource. The animation loops for Int.MAX_VALUE iterations.
 */
fun SectionFeedLoadingView(modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1617611268)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.changed(modifier)) 4 else 2) or changed else changed
    // With one slot, 2 means modifier unchanged. A caller that sets bit 0 or the "4" bit forces
    // the full branch.
    if ((dirty and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val composition = composerImpl.read { rememberLottieComposition(spec = LottieCompositionSpec.RawRes(2132017203)) }
        val columnModifier = modifier.testTag("SECTION_FEED_LOADING_VIEW").fillMaxSize(1.0f)
        val horizontalAlignment = Alignment.CenterHorizontally
        val measurePolicy = composerImpl.read { columnMeasurePolicy(verticalArrangement = Arrangement.Center, horizontalAlignment = horizontalAlignment) }
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        // materialize resolves composed modifiers against this composer before the result is
        // written to the node further down.
        val materialized = composerImpl.materialize(columnModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        // A first composition creates the layout node, and a later one reuses the node already in
        // the slot table. Both paths then write the same properties.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // NodeUpdater.setKeyHash is called on insert or when the remembered hash differs from the
        // current one, so a reused node gets the current compound key hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdater.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        composerImpl.compose { LottieAnimation(composition = composition.value, iterations = Int.MAX_VALUE) }
        // This closes the node opened by startReusableNode, and the two calls must pair. The
        // LottieAnimation emitted between them becomes the column's child.
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(SectionFeedLoadingRestart(modifier, changed, 0))
    }
}

/**
 * Draws a bordered row with an optional leading search icon, a single-line TextField and a
 * trailing icon that is either the empty action or a clear action. The text lives in a saveable
 * state that starts from searchQuery and is replaced when searchQuery changes, because searchQuery
 * is the input of rememberSaveable. The Search key runs SearchKeyboardAction, gaining focus runs
 * onSearchActivated, and shouldFocus drives both the focus request and clearing focus.
 */
fun SearchField(
    searchQuery: String,
    modifier: Modifier,
    placeholder: String?,
    shouldFocus: Boolean,
    onSearchActivated: () -> Unit,
    onSearch: (String) -> Unit,
    onEmptyAction: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1898354290)
    var dirty: Int
    // The first slot (bits 1 to 3) describes searchQuery. If the caller left bits 0x6 clear, the
    // composer compares the value itself and writes 4 for changed or 2 for unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.changed(searchQuery)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // Each later slot repeats this pattern three bits higher: modifier uses 16 and 32, placeholder
    // 128 and 256, shouldFocus 1024 and 2048, and so on.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changed(placeholder)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changed(shouldFocus)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onSearchActivated)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onSearch)) 131072 else 65536
    }
    val dirtyAll = if ((0x180000 and changed) == 0) dirty or (if (composerImpl.changedInstance(onEmptyAction)) 1048576 else 524288) else dirty
    // The same pattern for seven parameters: 0x92493 against 599186 (0x92492). This branch is
    // taken only when bit 0 is clear and every slot holds its "2" value.
    if ((0x92493 and dirtyAll) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The context is read on every full pass. It goes to SearchKeyboardAction and takes part
        // in that action's rebuild check.
        val context = composerImpl.consume(LocalContext)
        // The row is clipped and bordered with this one shape, so the clip and the border outline
        // match.
        val shape = AdsIdProvider.create(100)
        val inputs = arrayOf<Any?>(searchQuery)
        composerImpl.startReplaceGroup(268249100)
        // The stored initializer is rebuilt only when the searchQuery slot reads 4, or when the
        // slot holds nothing yet.
        val queryChanged = (dirtyAll and 0xe) == 4
        var stateInit = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (queryChanged || stateInit === empty) {
            stateInit = TextStateSupplier(searchQuery, 0)
            composerImpl.updateRememberedValue(stateInit)
        }
        // rememberSaveable calls this initializer only when it holds no state for the current
        // searchQuery, so replacing the supplier alone does not reset the text.
        val init = stateInit as () -> Any?
        composerImpl.endReplaceGroup()
        // The text survives activity recreation while searchQuery stays the same. Typing updates
        // this state, and a new searchQuery replaces it with a fresh one.
        val queryState = composerImpl.read { rememberSaveable(*inputs) { init() as MutableState<String> } }
        // With no keys, remember makes one FocusRequester for the lifetime of this call site. The
        // field's modifier and the focus effect share it.
        val focusRequester = composerImpl.read { remember { FocusRequester() } }
        val focusManager = composerImpl.consume(LocalFocusManager)
        val verticalAlignment = Alignment.CenterVertically
        val clipped = modifier.clip(shape).wrapContentSize()
        val localColors = AppTheme.LocalThemeColors
        val bordered = clipped.border(BorderStroke(1f.dp, composerImpl.consume(localColors).searchBorder.value), shape)
        // The Color's packed bits go through Long and ULong and come back unchanged, so the
        // background matches the theme colour exactly.
        val background = composerImpl.consume(localColors).searchBackground.value.value.toLong()
        val rectangleShape = RectangleShape
        val rowModifier = bordered.background(Color(background.toULong()), rectangleShape)
        val rowPolicy = composerImpl.read { rowMeasurePolicy(horizontalArrangement = Arrangement.Start, verticalAlignment = verticalAlignment) }
        // This is the same node sequence as in the loading view: open a reusable node, create or
        // reuse it, then write the policy, locals, key hash and modifier before the children are
        // emitted.
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(rowModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdater.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        // The conditional icon gets its own replace group, so adding or removing it does not shift
        // the slots of the remembered values that follow.
        composerImpl.startReplaceGroup(1573263118)
        // Reading queryState here subscribes this restart scope to the text, so each keystroke
        // reruns the function and can add or drop the icon.
        val length = (queryState.value as CharSequence).length
        val companion = Modifier
        // The leading search icon is drawn only while the query is empty.
        if (length == 0) {
            val searchIconModifier = companion.padding(start = 15f.dp)
            composerImpl.compose { Icon(painter = painterResource(2131231717), contentDescription = stringResource(2132083129), modifier = searchIconModifier, tint = composerImpl.consume(localColors).iconTint.value) }
        }
        composerImpl.endReplaceGroup()
        // Combined with weight(1f), the text field takes the row's width that the icons leave
        // over.
        val weighted = with(RowScopeInstance) { companion.fillMaxWidth(1.0f).weight(1.0f) }
        val transparent = Color.Transparent.value.toLong()
        val focusable = (
            weighted.background(Color(transparent.toULong()), rectangleShape)).focusRequester(focusRequester
        )
        composerImpl.startReplaceGroup(1573282863)
        val activatedBits = 0xe000 and dirtyAll
        // activatedBits is reused for the clear action below, so both callbacks that capture
        // onSearchActivated are rebuilt on the same signal.
        val activatedChanged = activatedBits == 16384
        var focusCallback = composerImpl.rememberedValue()
        if (activatedChanged || focusCallback === empty) {
            // Because the callback is remembered, the modifier keeps the same instance between
            // rebuilds. FocusChangedCallback acts only when focus is gained, not when it is lost.
            focusCallback = FocusChangedCallback(onSearchActivated, 2)
            composerImpl.updateRememberedValue(focusCallback)
        }
        val onFocusChanged = focusCallback as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        val fieldModifier = focusable.onFocusChanged(onFocusChanged)
        val value = queryState.value
        // The keyboard shows a Search key, and KeyboardActions routes that key to the remembered
        // search action.
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
        composerImpl.startReplaceGroup(1573301469)
        // The search action is rebuilt when the onSearch slot reads 131072, or when context or
        // queryState differ.
        val searchChanged = ((dirtyAll and 0x70000) == 131072) or (composerImpl.changedInstance(context) or composerImpl.changed(queryState))
        var searchAction = composerImpl.rememberedValue()
        if (searchChanged || searchAction === empty) {
            searchAction = SearchKeyboardAction(context, 2, queryState, onSearch)
            composerImpl.updateRememberedValue(searchAction)
        }
        val onSearchAction = searchAction as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        val keyboardActions = KeyboardActions(onSearch = onSearchAction)
        val typography = AppThemeProvider.typography(composerImpl)
        val searchText = composerImpl.consume(localColors).searchText.value
        val none = Color(transparent.toULong())
        // These colours are rebuilt on each full pass. Only the text colour comes from the theme,
        // and the container and indicator are transparent, so the row's own background and border
        // show through.
        val colors = composerImpl.read {
            TextFieldDefaults.colors(
                focusedTextColor = searchText, unfocusedTextColor = searchText, focusedContainerColor = none,
                unfocusedContainerColor = none, focusedIndicatorColor = none, unfocusedIndicatorColor = none
            )
        }
        composerImpl.startReplaceGroup(1573289153)
        // The handler is keyed only on the queryState object. It survives keystrokes and is
        // rebuilt only when rememberSaveable returns a new state, as happens after searchQuery
        // changes.
        val stateChanged = composerImpl.changed(queryState)
        var valueChange = composerImpl.rememberedValue()
        if (stateChanged || valueChange === empty) {
            valueChange = QueryChangeHandler(queryState, 1)
            composerImpl.updateRememberedValue(valueChange)
        }
        val onValueChange = valueChange as (Any?) -> Unit
        composerImpl.endReplaceGroup()
        // The placeholder lambda stays the same object under this key while its block is refreshed
        // with the current placeholder.
        val placeholderContent = composableLambda(composerImpl, 759571535, true, TextComposableLambda(placeholder, 0))
        composerImpl.compose {
            TextField(
                value, onValueChange, fieldModifier, textStyle = typography.bodySmall,
                placeholder = { placeholderContent.invoke(currentComposer, 0) }, keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions, singleLine = true, colors = colors
            )
        }
        composerImpl.startReplaceGroup(1573344204)
        // The effect object is rebuilt when the shouldFocus slot reads 2048 or when the
        // FocusRequester instance changes.
        val focusChanged = ((dirtyAll and 0x1c00) == 2048) or composerImpl.changed(focusRequester)
        var focusEffect = composerImpl.rememberedValue()
        if (focusChanged || focusEffect === empty) {
            focusEffect = FocusRequestEffect(shouldFocus, focusRequester)
            composerImpl.updateRememberedValue(focusEffect)
        }
        val effect = focusEffect as (DisposableEffectScope) -> Any
        composerImpl.endReplaceGroup()
        // DisposableEffect keyed on Unit runs its block once, when this call enters composition.
        // Later shouldFocus values update the remembered effect object but do not rerun it,
        // because the key never changes.
        composerImpl.compose { DisposableEffect(Unit) { effect(this) as DisposableEffectResult } }
        if (!shouldFocus) {
            // clearFocus acts on the window's focus manager, so whatever holds focus loses it.
            // This happens on every full pass, during composition, while shouldFocus is false.
            focusManager.clearFocus()
        }
        // An empty query shows the onEmptyAction icon, and any text shows the clear icon. Both use
        // the same trailing padding.
        if ((queryState.value as CharSequence).length == 0) {
            composerImpl.startReplaceGroup(1529290067)
            val actionModifier = companion.padding(end = 15f.dp)
            composerImpl.startReplaceGroup(1573356338)
            // The onEmptyAction slot sits at 0x380000, and 1048576 is its changed value.
            val emptyActionChanged = (0x380000 and dirtyAll) == 1048576
            var emptyAction = composerImpl.rememberedValue()
            if (emptyActionChanged || emptyAction === empty) {
                emptyAction = ClickAction(onEmptyAction, 2)
                composerImpl.updateRememberedValue(emptyAction)
            }
            val onEmptyClick = emptyAction as () -> Unit
            composerImpl.endReplaceGroup()
            val clickable = actionModifier.clickable(onClick = onEmptyClick)
            composerImpl.compose { Icon(painter = painterResource(2131231720), contentDescription = stringResource(2132083126), modifier = clickable, tint = composerImpl.consume(localColors).iconTint.value) }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(1529745054)
            val actionModifier = companion.padding(end = 15f.dp)
            composerImpl.startReplaceGroup(1573371011)
            // The clear action depends on both queryState and onSearchActivated, so a change to
            // either, with the latter shown by 16384 in its slot, rebuilds it.
            val clearChanged = composerImpl.changed(queryState) or (activatedBits == 16384)
            var clearAction = composerImpl.rememberedValue()
            if (clearChanged || clearAction === empty) {
                clearAction = FlagResetAction(queryState, onSearchActivated)
                composerImpl.updateRememberedValue(clearAction)
            }
            val onClearClick = clearAction as () -> Unit
            composerImpl.endReplaceGroup()
            val clickable = actionModifier.clickable(onClick = onClearClick)
            composerImpl.compose { Icon(painter = painterResource(2131231718), contentDescription = stringResource(2132083121), modifier = clickable, tint = composerImpl.consume(localColors).iconTint.value) }
            composerImpl.endReplaceGroup()
        }
        // This closes the row node. The text field and the icons emitted since startReusableNode
        // are its children.
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart object keeps the caller's original changed flags, not the computed dirty
        // mask.
        scope.updateScope(SearchFieldRestart(searchQuery, modifier, placeholder, shouldFocus, onSearchActivated, onSearch, onEmptyAction, changed))
    }
}

/**
 * Lays out a transparent box holding a row padded 16 dp at the start and top. In that row,
 * SearchField takes the weighted width and a 48 dp close icon follows. onClose reaches only the
 * close icon, and every other argument passes through to SearchField.
 */
fun SearchBar(
    searchQuery: String,
    modifier: Modifier,
    placeholder: String?,
    shouldFocus: Boolean,
    onClose: () -> Unit,
    onSearchActivated: () -> Unit,
    onSearch: (String) -> Unit,
    onEmptyAction: () -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1420150768)
    // As in ExpandToggleButton, the modifier slot is forced to 0x30 and the modifier is never
    // compared.
    var dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(searchQuery)) 4 else 2) or changed else changed) or 0x30
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changed(placeholder)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composerImpl.changed(shouldFocus)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onClose)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onSearchActivated)) 131072 else 65536
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onSearch)) 1048576 else 524288
    }
    val dirtyAll = if ((0xc00000 and changed) == 0) dirty or (if (composerImpl.changedInstance(onEmptyAction)) 8388608 else 4194304) else dirty
    val currentModifier: Modifier
    // Each of the eight parameters has a 3-bit slot in dirtyAll, where 2 means unchanged and 4
    // means changed, starting at bit 1. 0x492493 tests bit 0 plus the "2" bit of every slot.
    // Matching 4793490 (0x492492) therefore needs bit 0 clear and every slot at its "2" value. A
    // single "4" in any slot, such as 16384 for onClose, sends composition to the full branch.
    if ((0x492493 and dirtyAll) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        currentModifier = modifier
    } else {
        val companion = Modifier
        val boxModifier = companion.wrapContentSize().background(Color.Transparent, RectangleShape)
        // Passing false means the box does not propagate its minimum constraints to its children.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(boxModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(localMap, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdater.setKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
        val padding = 16f
        val rowModifier = companion.padding(start = padding.dp, top = padding.dp)
        val verticalAlignment = Alignment.CenterVertically
        val rowPolicy = composerImpl.read { rowMeasurePolicy(horizontalArrangement = Arrangement.Start, verticalAlignment = verticalAlignment) }
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocalMap = composerImpl.currentCompositionLocalMap
        val rowMaterialized = composerImpl.materialize(rowModifier)
        // The row is a second node nested inside the box. It reuses the constructor and setters
        // fetched for the box.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setPolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            NodeUpdater.setKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
        val fieldModifier = with(RowScopeInstance) { companion.weight(1.0f) }
        // For example, when onSearch changed, dirtyAll holds 1048576, and shifting right by 3
        // gives 131072, which is SearchField's changed value for onSearch.
        val shifted = dirtyAll shr 3
        // SearchField takes no onClose, so the bit slots are remapped. The mask 0x1f8e keeps this
        // call's searchQuery (0xe), placeholder (0x380) and shouldFocus (0x1c00) slots where they
        // are. It drops the modifier slot (0x70), because the field gets its own modifier.
        // Shifting right by 3 removes the onClose slot (0xe000) and moves the later slots down one
        // place. onSearchActivated goes 0x70000 to 0xe000, onSearch goes 0x380000 to 0x70000, and
        // onEmptyAction goes 0x1c00000 to 0x380000.
        SearchField(
            searchQuery, fieldModifier, placeholder, shouldFocus, onSearchActivated, onSearch, onEmptyAction, composerImpl,
            (dirtyAll and 0x1f8e) or (shifted and 0xe000) or (0x70000 and shifted) or (shifted and 0x380000)
        )
        composerImpl.startReplaceGroup(-930624943)
        // 16384 in the onClose slot means the composer saw a new lambda instance.
        val closeChanged = (dirtyAll and 0xe000) == 16384
        var closeAction = composerImpl.rememberedValue()
        if (closeChanged || closeAction === androidx.compose.runtime.Composer.Empty) {
            closeAction = ClickAction(onClose, 1)
            composerImpl.updateRememberedValue(closeAction)
        }
        val onCloseClick = closeAction as () -> Unit
        composerImpl.endReplaceGroup()
        // clickable comes before size and padding, so the whole 48 dp box is the touch target
        // while the padding insets only the icon.
        val closeModifier = companion.clickable(onClick = onCloseClick).size(48f.dp).padding(start = 5f.dp, end = 15f.dp)
        composerImpl.compose { Icon(painter = painterResource(2131231719), contentDescription = stringResource(2132083122), modifier = closeModifier, tint = composerImpl.consume(AppTheme.LocalThemeColors).iconTint.value) }
        // The first endNode closes the row and the second closes the box, the reverse of the order
        // in which they were opened.
        composerImpl.endNode()
        composerImpl.endNode()
        currentModifier = companion
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeContentLambda(
            searchQuery, currentModifier, placeholder, shouldFocus, onClose, onSearchActivated, onSearch, onEmptyAction, changed
        ))
    }
}

/**
 * Draws a Material3 Card tagged "CAROUSEL_CARD" with a 1 dp theme border, the theme background, no
 * elevation and the shape from AdsIdProvider.create(10). CarouselCardContent fills it, receiving
 * content, a remembered page state that starts at 1, and both callbacks.
 */
fun CarouselCard(
    content: ContentData,
    modifier: Modifier,
    onItemClick: (ContentData) -> Unit,
    onItemAction: (ContentData) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(325754220)
    var dirty: Int
    if ((changed and 6) == 0) {
        // content is compared with changedInstance, so an equal but distinct ContentData object
        // counts as changed.
        dirty = (if (composerImpl.changedInstance(content)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composerImpl.changed(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composerImpl.changedInstance(onItemClick)) 256 else 128
    }
    // The fourth slot is folded in inline. The test is the same 0x493 against 1170 check, over
    // content, modifier, onItemClick and onItemAction.
    if (((if ((changed and 0xc00) == 0) dirty or (if (composerImpl.changedInstance(onItemAction)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
        composerImpl.skipping
    ) {
        composerImpl.skipToGroupEnd()
    } else {
        val empty = androidx.compose.runtime.Composer.Empty
        composerImpl.startReplaceGroup(-612314038)
        var pageState = composerImpl.rememberedValue()
        // This slot has no change check, so the value built from O(1) is kept for the card's whole
        // lifetime, whatever content is passed later.
        if (pageState === empty) {
            pageState = mutableIntStateOf(1)
            composerImpl.updateRememberedValue(pageState)
        }
        val page = pageState as MutableIntState
        composerImpl.endReplaceGroup()
        val cardModifier = modifier.testTag("CAROUSEL_CARD")
        val localColors = AppTheme.LocalThemeColors
        val border = BorderStroke(1f.dp, Color((composerImpl.consume(localColors).cardBorderColor()).toULong()))
        // The lambda is refreshed on each full pass with the current content and callbacks. page
        // stays the same MutableIntState object throughout.
        val cardContent = composableLambda(composerImpl, 161683166, true, CarouselCardContent(content, page, onItemClick, onItemAction))
        val containerColor = composerImpl.consume(localColors).cardBackground.value
        composerImpl.compose {
            Card(
                cardModifier, AdsIdProvider.create(10), CardDefaults.cardColors(containerColor = containerColor),
                CardDefaults.cardElevation(defaultElevation = 0f.dp), border
            ) { cardContent.invoke(this, currentComposer, 0) }
        }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Unlike the other composables here, this one restarts through an inline lambda that calls
        // CarouselCard directly. updateChangedFlags(changed or 1) sets bit 0, so the rerun fails
        // the 1170 test and takes the full branch.
        scope.updateScope { restartComposer, _ -> CarouselCard(content, modifier, onItemClick, onItemAction, restartComposer, updateChangedFlags(changed or 1)) }
    }
}
