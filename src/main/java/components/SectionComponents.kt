package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The section layout the restart lambda ComposeCallWrapper (kind 0) names. */
object SectionComponents {
    /** A section: its [header], [content] and [footer], one under the other, across [modifier]'s width. */
    @JvmStatic
    @Composable
    fun SectionLayout(
        modifier: Modifier,
        header: @Composable ColumnScope.() -> Unit,
        content: @Composable ColumnScope.() -> Unit,
        footer: @Composable ColumnScope.() -> Unit,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            header()
            content()
            footer()
        }
    }
}
