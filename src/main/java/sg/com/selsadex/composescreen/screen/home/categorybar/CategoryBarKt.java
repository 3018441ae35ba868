package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.animation.core.a0_2;
import androidx.compose.animation.core.w_2;
import androidx.compose.material3.g0;

public abstract class CategoryBarKt {
    public static final float ZeroOffset = 0;
    public static final a0_2 indicatorAnimationSpec = androidx.compose.animation.core.b_2.t(250, 0, w_2.a, 2);

    /**
     * Each argument owns a three-bit slot in $dirty, starting at bit 1 and moving up three bits
     * per argument. A slot holds 4 after a detected change and 2 otherwise, and is computed only
     * when the caller left that slot at 0.
     */
    public static final void CategoryBarItem(int pageIndex, androidx.compose.ui.p_2 modifier, long containerColor, long contentColor, float bottomSpacing, functions.ComposableFunction3 tabPositioner, functions.DefinitionFunction tabContent, androidx.compose.runtime.internal.a_2 content, androidx.compose.runtime.j_2 composer, int $changed) {
        int $dirty;
        androidx.compose.runtime.n_2 impl = (androidx.compose.runtime.n_2) composer;
        impl.T(-1000039527);
        if (($changed & 6) == 0) {
            $dirty = $changed | (impl.d(pageIndex) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= impl.f(modifier) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= impl.e(containerColor) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            // contentColor is never compared. Its slot gets the unchanged code 1024 (2 shifted by
            // nine), and it is cleared again below.
            $dirty |= 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= impl.c(bottomSpacing) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= impl.h(tabPositioner) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= impl.h(tabContent) ? 1048576 : 524288;
        }
        if (($changed & 12582912) == 0) {
            $dirty |= impl.h(content) ? 8388608 : 4194304;
        }
        // 4793490 is 0x492492, which is code 2 in all eight slots with bit 0 clear. The body is
        // skipped only when no argument changed.
        if ((4793491 & $dirty) == 4793490 && impl.y()) {
            impl.L();
        } else {
            impl.N();
            int dirtyFlags;
            if (($changed & 1) != 0 && !impl.x()) {
                impl.L();
                // -7169 is ~7168, so it clears bits 10 to 12 (1024 + 2048 + 4096). That is the
                // contentColor slot, whose value may be replaced.
                dirtyFlags = $dirty & -7169;
            } else {
                // content color defaults to the one matching the container color
                contentColor = androidx.compose.material3.r_2.b(containerColor, impl);
                dirtyFlags = $dirty & -7169;
            }
            impl.r();
            // The modifier slot's bits 4 to 6 shift down three into the first argument's slot (32
            // >> 3 = 4). containerColor's bits 7 to 9 (896) already sit in the third slot. 114
            // sets bits 1, 4, 5 and 6, the positions of the null and 0 arguments.
            g0.a(modifier, null, containerColor, contentColor, 0.0f, 0.0f, null, androidx.compose.runtime.internal.b_2.c(330278452, new ScrollableCategoryBar(bottomSpacing, content, tabPositioner, tabContent, pageIndex), impl), impl, 12582912 | (dirtyFlags >> 3 & 14) | (dirtyFlags & 896), 114);
        }
        androidx.compose.runtime.g0 endRestartGroup = impl.s();
        if (endRestartGroup != null) {
            // This captures the caller's arguments and the original $changed, not $dirty.
            endRestartGroup.d = new CategoryBarSizedSurface(pageIndex, modifier, containerColor, contentColor, bottomSpacing, tabPositioner, tabContent, content, $changed);
        }
    }

    public static final void SelectableCategoryBarItem(int pageIndex, androidx.compose.ui.p_2 modifier, long containerColor, long contentColor, functions.ComposableFunction3 tabPositioner, functions.DefinitionFunction tabContent, androidx.compose.runtime.internal.a_2 content, androidx.compose.runtime.j_2 composer, int $changed) {
        int $dirty;
        androidx.compose.runtime.n_2 impl = (androidx.compose.runtime.n_2) composer;
        impl.T(-893823222);
        if (($changed & 6) == 0) {
            $dirty = $changed | (impl.d(pageIndex) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        if (($changed & 48) == 0) {
            $dirty |= impl.f(modifier) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= impl.e(containerColor) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= impl.h(tabPositioner) ? 16384 : 8192;
        }
        if (($changed & 196608) == 0) {
            $dirty |= impl.h(tabContent) ? 131072 : 65536;
        }
        if (($changed & 1572864) == 0) {
            $dirty |= impl.h(content) ? 1048576 : 524288;
        }
        // 599186 is 0x92492, which is code 2 in all seven slots with bit 0 clear.
        if ((599187 & $dirty) == 599186 && impl.y()) {
            impl.L();
        } else {
            impl.N();
            int dirtyFlags;
            if (($changed & 1) != 0 && !impl.x()) {
                impl.L();
                dirtyFlags = $dirty & -7169;
            } else {
                // content color defaults to the one matching the container color
                contentColor = androidx.compose.material3.r_2.b(containerColor, impl);
                dirtyFlags = $dirty & -7169;
            }
            impl.r();
            // Only containerColor's bits are forwarded. The modifier passed on is a wrapped one,
            // so the caller's modifier bits are left out.
            g0.a(androidx.compose.foundation.selection.a_2.b(modifier), null, containerColor, contentColor, 0.0f, 0.0f, null, androidx.compose.runtime.internal.b_2.c(1516907663, new sg.com.selsadex.appbt.views.bnavigation.account.ComposeScreenLambda(content, 7, tabContent, tabPositioner), impl), impl, (dirtyFlags & 896) | 12582912, 114);
        }
        androidx.compose.runtime.g0 endRestartGroup = impl.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new CategoryBarSurface(pageIndex, modifier, containerColor, contentColor, tabPositioner, tabContent, content, $changed);
        }
    }
}
