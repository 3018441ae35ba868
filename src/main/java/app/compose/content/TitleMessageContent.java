/*
 * Calls AppUtils.ScreenTopBar again with the arguments captured from an earlier call, shaped as a
 * lambda that takes a composer and flags. Every field is forwarded in order, and only the changed
 * flags are adjusted before the call.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import utils.AppUtils;

import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class TitleMessageContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final long backgroundColor;
    public final long contentColor;
    public final Boolean checked;
    public final boolean enabled;
    public final TextStyle style;
    public final Function0 onClick;
    /**
     * Changed flags from the original call; invoke ORs in the low bit before passing them through
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Default-argument mask, forwarded untouched as the last argument.
     */
    public final int defaultFlags;

    public TitleMessageContent(final String title, final Modifier modifier, final long backgroundColor, final long contentColor, final Boolean checked, final boolean enabled, final TextStyle style, final Function0 onClick, final int changedFlags, final int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.checked = checked;
        this.enabled = enabled;
        this.style = style;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(final Object composerObj, final Object flags) {
        ((Number) flags).intValue();
        // With a stored changedFlags of 6, the value handed to updateChangedFlags is 6 | 1 = 7.
        AppUtils.ScreenTopBar(this.title, this.modifier, this.backgroundColor, this.contentColor, this.checked, this.enabled, this.style, this.onClick, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
