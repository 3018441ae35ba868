package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import image.TabIconSpec

/** Loads the spec's icon; its drawable stands in while loading and when the address fails. */
@Composable
fun ShimmerImage(spec: TabIconSpec, modifier: Modifier = Modifier) {
    val fallback = painterResource(spec.errorDrawableId)
    AsyncImage(
        model = spec.url,
        contentDescription = null,
        modifier = modifier,
        placeholder = fallback,
        error = fallback,
        fallback = fallback,
    )
}
