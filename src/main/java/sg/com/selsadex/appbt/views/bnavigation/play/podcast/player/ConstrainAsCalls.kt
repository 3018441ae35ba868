package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

/** `scope.constrainAs(modifier, ref) { ... }`, the static form of the scope's `Modifier.constrainAs(ref) { ... }`. */
internal fun ConstraintLayoutScope.constrainAs(
    modifier: Modifier,
    ref: ConstrainedLayoutReference,
    constrainBlock: ConstrainScope.() -> Unit,
): Modifier = modifier.constrainAs(ref, constrainBlock)
