/*
 * Builds one centred annotated string with two coloured, tagged link spans and hands it to
 * ClickableText, which reports the character offset of each tap. The onClick lambda checks that
 * offset against both tags and runs the callback whose span contains it. Colours come from
 * LocalAppColors, and the font size is a fixed 10 sp.
 */
package app.storage2

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import theme.LocalAppColors
import theme.appFontFamily

/**
 * The terms line under a sign-up or consent prompt: "Terms of Use" runs [onClickTnc] and "Privacy
 * Policy" [onClickPrivacyPolicy]. Java calls AppUtils.TermsAndPrivacyText.
 */
@Composable
fun TermsAndPrivacyText(modifier: Modifier, onClickTnc: () -> Unit, onClickPrivacyPolicy: () -> Unit) {
    val colors = LocalAppColors.current
    val annotatedString = buildAnnotatedString {
        append("By proceeding, I have read and agreed to the\n")
        withStyle(SpanStyle(color = colors.termsLink)) {
            // Pushed after the style, so the pop that closes withStyle ends this annotation too,
            // and the annotation covers only the link text.
            pushStringAnnotation(tag = "Terms of Use", annotation = "Terms of Use")
            append("Terms of Use")
        }
        append(" and ")
        withStyle(SpanStyle(color = colors.termsLink)) {
            pushStringAnnotation(tag = "Privacy Policy", annotation = "Privacy Policy")
            append("Privacy Policy")
        }
    }
    val style = TextStyle(
        color = colors.termsText,
        fontSize = 10.sp,
        fontFamily = appFontFamily,
        textAlign = TextAlign.Center,
    )
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { offset ->
            annotatedString.getStringAnnotations("Terms of Use", offset, offset)
                .firstOrNull()?.let { onClickTnc() }
            annotatedString.getStringAnnotations("Privacy Policy", offset, offset)
                .firstOrNull()?.let { onClickPrivacyPolicy() }
        },
    )
}
