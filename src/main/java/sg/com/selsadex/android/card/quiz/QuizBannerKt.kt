/*
 * Renders a Jetpack Compose word quiz banner that switches between four states: a collapsed or
 * expanded intro inviting the user to start, and a collapsed or expanded quiz that walks through
 * the questions. WordQuizBanner holds the expanded and intro flags, seeded from and resynced to
 * its showHeader and showBody arguments, plus a saveable 1-based question index. It picks one of
 * the other composables and gives it callbacks that flip those flags and report out through
 * onAnswer, onClick and onCollapse. ExpandedWordQuizBanner keeps per-question answer, input and
 * correctness state, advances the index on a correct answer and calls onFinish after the last
 * question, which turns the intro back on. The last two functions take an explicit Composer and
 * register a restart lambda, so the runtime can recompose them on their own.
 */
@file:JvmName("QuizBannerKt")

package sg.com.selsadex.android.card.quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.carousel.MultiCaseContentLambda
import app.compose.compose
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.GradientButton
import components.ExpandCollapseButton
import quizcard.WordQuizCard
import quizcard.WordQuizResult
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import theme.LocalAppColors
import theme.LocalAppDimensions
import theme.appFontFamily
import typography.quizTextStyle

/**
 * Collapsed banner shown before the quiz starts, with a link that starts it.
 */
@Composable
fun CollapsedWordQuizBanner(onClick: () -> Unit, onExpand: () -> Unit, modifier: Modifier = Modifier) {
    // The Box stacks the background Column and the content Row on top of each other. The Column is
    // an 18dp shadow plus a 70dp panel, 88dp in all, which matches the Row's 88dp height, so the
    // content spans both layers.
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            // Soft shadow above the banner
            Box(
                Modifier.fillMaxWidth().height(18.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.09f))))
            )
            Box(Modifier.fillMaxWidth().height(70.dp).background(LocalAppColors.current.bannerBackground.value))
        }
        // The 10dp top padding leaves 78dp of content height, exactly the image height below. As a
        // result the image reaches up into the transparent shadow strip and rises above the
        // panel's top edge.
        Row(
            modifier = Modifier.fillMaxWidth().height(88.dp).padding(top = 10.dp)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The test tag is built from a localized string, so the tag text changes with the
            // device language.
            Image(
                painter = painterResource(2131232146),
                contentDescription = stringResource(2132084273),
                modifier = Modifier.testTag("IMAGE_VIEW_" + stringResource(2132084273)).height(78.dp),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier.fillMaxHeight().padding(top = 8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(2132084274),
                        modifier = Modifier.testTag("TEXT_" + stringResource(2132084274)),
                        style = TextStyle(
                            color = LocalAppColors.current.titleText.value,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily,
                            lineHeight = 24.sp
                        )
                    )
                    // The weighted spacer takes all the leftover width and pushes the expand
                    // button to the row's end.
                    Spacer(Modifier.weight(1f))
                    // False is passed here and in ExpandableWordQuizBanner, and true in the
                    // expanded variants. Tapping the button runs onExpand.
                    ExpandCollapseButton(false, null, LocalAppColors.current.iconTint.value, onExpand)
                }
                // In the expanded intro, this same string is the label of the start button. Both
                // the link and that button end up calling the caller's start action.
                ClickableText(
                    text = AnnotatedString(stringResource(2132084277)),
                    modifier = Modifier.testTag("TEXT_" + stringResource(2132084277))
                        .padding(top = LocalAppDimensions.current.smallSpacing),
                    style = TextStyle(
                        color = LocalAppColors.current.bodyText.value,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 18.sp
                    ),
                    onClick = { onClick() }
                )
            }
        }
    }
}

/**
 * Collapsed banner shown while the quiz is in progress.
 */
@Composable
fun ExpandableWordQuizBanner(onExpand: () -> Unit, modifier: Modifier) {
    // Same layered layout and numbers as CollapsedWordQuizBanner: an 88dp background, and an 88dp
    // row whose 78dp image overlaps the shadow. The only difference is a plain, non-clickable
    // status line in place of the start link.
    Box(modifier = modifier.fillMaxWidth()) {
        Column {
            Box(
                Modifier.fillMaxWidth().height(18.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.09f))))
            )
            Box(Modifier.fillMaxWidth().height(70.dp).background(LocalAppColors.current.bannerBackground.value))
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(88.dp).padding(top = 10.dp)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131232146),
                contentDescription = stringResource(2132084273),
                modifier = Modifier.testTag("IMAGE_VIEW_" + stringResource(2132084273)).height(78.dp),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier.fillMaxHeight().padding(top = 8.dp),
                verticalArrangement = Arrangement.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(2132084274),
                        modifier = Modifier.testTag("TEXT_" + stringResource(2132084274)),
                        style = TextStyle(
                            color = LocalAppColors.current.titleText.value,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = appFontFamily,
                            lineHeight = 24.sp
                        )
                    )
                    Spacer(Modifier.weight(1f))
                    ExpandCollapseButton(false, null, LocalAppColors.current.iconTint.value, onExpand)
                }
                // Normal weight with no underline, so it reads as plain text rather than a link.
                // This row has no click handler, only the expand button.
                Text(
                    text = stringResource(2132084276),
                    modifier = Modifier.testTag("TEXT_" + stringResource(2132084276)),
                    style = TextStyle(
                        color = LocalAppColors.current.bodyText.value,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        lineHeight = 18.sp
                    )
                )
            }
        }
    }
}

/**
 * Expanded banner that walks through the quiz questions one by one.
 */
@Composable
fun ExpandedWordQuizBanner(
    quizDataList: List<WordQuizData>,
    modifier: Modifier,
    initialIndex: Int,
    onIndexChange: (Int) -> Unit,
    onCollapse: () -> Unit,
    onFinish: () -> Unit,
    onSubmit: (String, Boolean, Int) -> Unit
) {
    // 1-based index of the current question
    val currentIndex = remember { mutableIntStateOf(initialIndex) }
    // Stays null until the card reports a submitted answer for the current question. It is reset
    // to null after each correct answer, which hides the result panel.
    var answer by remember { mutableStateOf<String?>(null) }
    // The resource is formatted with the 1-based index and the question count. For example,
    // question 2 of 5 passes 2 and 5.
    val title = stringResource(2132084285, currentIndex.intValue, quizDataList.size)
    // Null means the input is empty. The card receives "" in that case, so clearing this field
    // also clears the text box.
    var inputText by remember { mutableStateOf<String?>(null) }
    // Set only through the card's onResult callback. It goes back to false once the effect below
    // has acted on it, which makes the next correct answer a new key change.
    var isCorrect by remember { mutableStateOf(false) }
    // Once true, further onResult calls are ignored and onFinish cannot fire again while this
    // composable stays in composition.
    var isCompleted by remember { mutableStateOf(false) }

    // Keyed on isCorrect, so the body reruns each time the flag flips. The reset to false at the
    // end restarts the effect, but the false branch does nothing.
    LaunchedEffect(isCorrect) {
        if (isCorrect) {
            // The index is 1-based, so values below the list size still have a next question. With
            // 3 questions, a correct answer on question 2 moves to 3 and reports 3 upward. A
            // correct answer on question 3 takes the completion branch instead.
            if (currentIndex.intValue < quizDataList.size) {
                currentIndex.intValue += 1
                onIndexChange(currentIndex.intValue)
            } else if (!isCompleted) {
                isCompleted = true
                onFinish()
            }
            // All three fields are cleared so the next question starts with an empty input and no
            // result shown.
            answer = null
            inputText = null
            isCorrect = false
        }
    }

    // Fires only when the answer value changes, so submitting the same text twice in a row reports
    // it once. The answer, isCorrect and the index are taken when the answer was given, as the
    // correct-answer effect above clears them before this one runs.
    val submitted = answer
    val correct = isCorrect
    val index = currentIndex.intValue
    LaunchedEffect(answer) {
        submitted?.let { onSubmit(it, correct, index) }
    }

    // The header, the question card and the optional result panel are stacked vertically.
    Column(modifier = modifier) {
        ExpandedWordQuizHeader(onCollapse)
        Column(
            modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.bannerBackground.value)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding)
        ) {
            HorizontalDivider(modifier = Modifier.fillMaxWidth().height(1.5.dp))
            Spacer(Modifier.height(8.dp))
            // Requires a non-empty list and an index in 1..size. Index 1 reads element 0. An empty
            // list makes this lookup throw.
            WordQuizCard(
                data = quizDataList[currentIndex.intValue - 1],
                text = inputText ?: "",
                onAnswer = { answer = it },
                onTextChange = { inputText = it },
                onResult = { correct -> if (!isCompleted) isCorrect = correct },
                title = title,
                buttonText = stringResource(2132084284)
            )
        }
        // Copied into a local because the delegated property cannot be smart-cast to non-null. The
        // result panel stays visible after a wrong answer until the next answer or a correct one
        // clears it.
        val shownAnswer = answer
        if (shownAnswer != null) {
            WordQuizResult(
                shownAnswer,
                isCorrect,
                Modifier.background(LocalAppColors.current.resultBackground.value)
            )
        }
    }
}

/**
 * Expanded banner shown before the quiz starts.
 */
@Composable
fun ExpandedWordQuizContent(onClick: () -> Unit, onCollapse: () -> Unit, modifier: Modifier = Modifier) {
    // Unlike the collapsed banners, this one has only an 8dp shadow strip and no overlapping
    // layers. The panel below grows with its content.
    Column(modifier = modifier) {
        Box(
            Modifier.fillMaxWidth().height(8.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.09f))))
        )
        // Marking the column as a traversal group keeps its children together in accessibility
        // traversal order. Passing mergeDescendants = false leaves each child as its own focusable
        // node.
        Column(
            modifier = Modifier.semantics(mergeDescendants = false) { isTraversalGroup = true }.fillMaxWidth()
                .background(LocalAppColors.current.bannerBackground.value)
                .padding(
                    start = LocalAppDimensions.current.horizontalPadding,
                    top = LocalAppDimensions.current.mediumSpacing,
                    end = LocalAppDimensions.current.horizontalPadding
                )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(2132084274),
                    modifier = Modifier.testTag("TEXT_" + stringResource(2132084274)),
                    style = TextStyle(
                        color = LocalAppColors.current.titleText.value,
                        fontSize = 30.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        lineHeight = 32.sp
                    )
                )
                Spacer(Modifier.weight(1f))
                ExpandCollapseButton(true, null, LocalAppColors.current.iconTint.value, onCollapse)
            }
            // Both children have weight 1f, so the image and the start action split the row width
            // evenly.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(2131232146),
                    contentDescription = stringResource(2132083136),
                    modifier = Modifier.weight(1f).testTag("IMAGE_VIEW_" + stringResource(2132083136)),
                    contentScale = ContentScale.Fit
                )
                Column(modifier = Modifier.weight(1f)) {
                    WordQuizIntroAction(onClick, null)
                }
            }
        }
    }
}

/**
 * Intro image, text and start button of the expanded banner.
 */
@Composable
fun WordQuizIntroAction(onClick: () -> Unit, modifier: Modifier?) {
    // The content is centred both ways within its own width. The modifier parameter does not reach
    // this Column.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(2131232062),
            contentDescription = stringResource(2132084286),
            modifier = Modifier.size(60.dp).testTag("IMAGE_VIEW_" + stringResource(2132084286)),
            contentScale = ContentScale.Fit
        )
        Text(
            text = stringResource(2132084280),
            modifier = Modifier.testTag("TEXT_" + stringResource(2132084280)),
            style = quizTextStyle().copy(fontSize = 16.sp, lineHeight = 20.sp)
        )
        // The Int overload of RoundedCornerShape takes a percentage, so each corner is rounded by
        // 30 percent of the shorter side.
        GradientButton(
            Brush.verticalGradient(LocalAppColors.current.gradients.primaryButton.value),
            Modifier.testTag("BUTTON_" + stringResource(2132084277)).align(Alignment.CenterHorizontally)
                .padding(LocalAppDimensions.current.smallSpacing),
            false,
            RoundedCornerShape(30),
            null,
            onClick,
            null,
            null
        ) {
            Text(text = stringResource(2132084277))
        }
    }
}

/**
 * Header of the expanded quiz with the collapse button.
 */
@Composable
fun ExpandedWordQuizHeader(onCollapse: () -> Unit) {
    // Same overlay layout as the collapsed banners, but shorter. The background is 18dp plus 50dp,
    // which matches the 68dp row.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column {
            Box(
                Modifier.fillMaxWidth().height(18.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.09f))))
            )
            // The panel is 50dp here, against 70dp in the collapsed banners, so the header takes
            // less height above the question card.
            Box(Modifier.fillMaxWidth().height(50.dp).background(LocalAppColors.current.bannerBackground.value))
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(68.dp).padding(top = 10.dp)
                .padding(horizontal = LocalAppDimensions.current.horizontalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 58dp image fills the row's 68dp minus its 10dp top padding, so it overlaps the
            // shadow strip like the collapsed banner does.
            Image(
                painter = painterResource(2131232146),
                contentDescription = stringResource(2132084273),
                modifier = Modifier.testTag("IMAGE_VIEW_" + stringResource(2132084273)).height(58.dp),
                contentScale = ContentScale.Fit
            )
            Row(
                modifier = Modifier.fillMaxHeight().padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2132084274),
                    modifier = Modifier.testTag("TEXT_" + stringResource(2132084274)),
                    style = TextStyle(
                        color = LocalAppColors.current.titleText.value,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = 24.sp
                    )
                )
                Spacer(Modifier.weight(1f))
                ExpandCollapseButton(true, null, LocalAppColors.current.iconTint.value, onCollapse)
            }
        }
    }
}

/**
 * Composable function for displaying the word quiz banner.
 *
 * @param quizDataList Quiz questions, shown one at a time.
 * @param modifier [Modifier] for customizing layout.
 * @param showHeader Initial expanded state of the banner.
 * @param showBody Whether the intro is shown instead of the quiz.
 * @param onAnswer Callback invoked with the new expanded state.
 * @param onClick Callback invoked when the quiz is finished.
 * @param onCollapse Callback invoked when the intro's link or button is clicked.
 * @param onSubmit Callback invoked with a submitted answer, whether it is correct and the question index.
 */
@Composable
fun WordQuizBanner(quizDataList: List<WordQuizData>, modifier: Modifier, showHeader: Boolean, showBody: Boolean, onAnswer: (Boolean) -> Unit, onClick: () -> Unit, onCollapse: () -> Unit, onSubmit: (String, Boolean, Int) -> Unit) {
    // Local copies let taps toggle the flags right away. The effects below overwrite them only
    // when the matching argument changes, and the new value appears one frame after the argument
    // changes.
    var expanded by remember { mutableStateOf(showHeader) }
    var showIntro by remember { mutableStateOf(showBody) }
    // Saveable, so the question index survives configuration changes and re-creation. The two
    // flags above are plain remember and are re-seeded from the arguments. Because it lives here,
    // collapsing and re-expanding the quiz resumes at the same question.
    val currentIndex = rememberSaveable { mutableIntStateOf(1) }

    // The first run writes the same value again. Later runs replace any local toggle with the
    // caller's new value.
    LaunchedEffect(showHeader) {
        expanded = showHeader
    }
    LaunchedEffect(showBody) {
        showIntro = showBody
    }

    // The intro flag decides which pair of composables is shown, and the expanded flag decides
    // which one of that pair. Every expand or collapse tap updates the local flag and also reports
    // the new state through onAnswer.
    if (showIntro) {
        if (expanded) {
            ExpandedWordQuizContent(
                onClick = { onCollapse() },
                onCollapse = {
                    expanded = false
                    onAnswer(false)
                },
                modifier = modifier
            )
        } else {
            CollapsedWordQuizBanner(
                onClick = { onCollapse() },
                onExpand = {
                    expanded = true
                    onAnswer(true)
                },
                modifier = modifier
            )
        }
    } else {
        if (expanded) {
            // The current saved index is passed as the starting question. That value is read only
            // when the expanded quiz enters composition, and later changes come back through
            // onIndexChange. onFinish turns the intro back on and reports completion through
            // onClick.
            ExpandedWordQuizBanner(
                quizDataList,
                modifier,
                currentIndex.intValue,
                onIndexChange = { currentIndex.intValue = it },
                onCollapse = {
                    expanded = false
                    onAnswer(false)
                },
                onFinish = {
                    showIntro = true
                    onClick()
                },
                onSubmit = onSubmit
            )
        } else {
            // Collapsing while the quiz is underway shows this banner. The question index is kept
            // in this composable, so expanding again resumes where the user left off.
            ExpandableWordQuizBanner(
                onExpand = {
                    expanded = true
                    onAnswer(true)
                },
                modifier = modifier
            )
        }
    }
}

/**
 * [ExpandableWordQuizBanner] in the form its restart lambda (MultiCaseContentLambda kind 1) calls.
 */
fun ExpandableWordQuizBanner(changed: Int, onExpand: () -> Unit, composer: Composer, modifier: Modifier?) {
    // The group key identifies this function's restart group in the composition. The body runs
    // inside it with a default Modifier when none is given.
    composer.startRestartGroup(-1497380562)
    composer.compose { ExpandableWordQuizBanner(onExpand, modifier ?: Modifier) }
    // endRestartGroup returns null when nothing in the body needs recomposing. Otherwise the given
    // lambda is stored so the runtime can rerun this function with the same onExpand, modifier and
    // changed bits.
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(MultiCaseContentLambda(onExpand, modifier, changed, 1) as (Composer, Int) -> Unit)
}

/**
 * The word quiz's start button on its own: the intro's gradient "Play" button that runs
 * [onClick]. Restart lambda MultiCaseContentLambda kind 2.
 */
fun WordQuizButton(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) {
    // A separate restart group key from the one above keeps the two functions' groups distinct.
    composer.startRestartGroup(1725013427)
    composer.compose {
        GradientButton(
            Brush.verticalGradient(LocalAppColors.current.gradients.primaryButton.value),
            (modifier ?: Modifier).testTag("BUTTON_" + stringResource(2132084277)).padding(LocalAppDimensions.current.smallSpacing),
            false,
            RoundedCornerShape(30),
            null,
            onClick,
            null,
            null
        ) {
            Text(text = stringResource(2132084277))
        }
    }
    // As in ExpandableWordQuizBanner, the restart lambda captures the arguments, and the 2 selects
    // this function's case rather than kind 1.
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(MultiCaseContentLambda(onClick, modifier, changed, 2) as (Composer, Int) -> Unit)
}
