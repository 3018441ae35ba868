/*
 * Composable text bodies chosen by kind over a shared UI-state object. Kinds 0 and 1 each pick one
 * of two string resources, depending on whether the state's error text equals the literal "No
 * internet connection", and draw it with otherwise default text arguments. Any other kind draws a
 * fixed heading with headline styling, a theme tint and a test tag, but only while the onboarding
 * screen is not shown. Every branch first applies the Compose skip check to the changed flags.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.Composer;

import app.coroutine.UnitObject;
import app.theme.AppTheme;
import app.theme.AppThemeProvider;
import app.theme.ThemeColors;
import app.util.helpers.AppUtils;

import sg.com.selsadex.platform.android.epaper.viewmodels.EPaperMultiPubsUIState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import app.compose.ColorValues;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material3.Typography;

public final class EpaperMessageContent implements Function2 {
    public final int kind;
    public final EPaperMultiPubsUIState $viewModel;

    public EpaperMessageContent(EPaperMultiPubsUIState ePaperMultiPubsUIState, int i) {
        this.kind = i;
        this.$viewModel = ePaperMultiPubsUIState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    // Skips only when the low two flag bits equal 2 and the composer reports that
                    // it may skip. With flags of 0 or 1, the text is recomposed.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        EPaperMultiPubsUIState viewModel = this.$viewModel;
                        Composer composerImpl2 = composer;
                        // The outer replace group encloses both alternatives, and each alternative
                        // has its own inner group key. This lets the composer swap one message for
                        // the other when the error text changes.
                        composerImpl2.startReplaceGroup(2061057619);
                        String errorState = viewModel.getErrorState();
                        String str;
                        // A null error state, or any text other than this exact, case-sensitive
                        // literal, falls through to the second resource.
                        if (errorState != null && errorState.equals("No internet connection")) {
                            composerImpl2.startReplaceGroup(-927381628);
                            str = StringResources_androidKt.stringResource(2132083424, composerImpl2, 0);
                            composerImpl2.endReplaceGroup();
                        } else {
                            composerImpl2.startReplaceGroup(-927313707);
                            str = StringResources_androidKt.stringResource(2132083399, composerImpl2, 0);
                            composerImpl2.endReplaceGroup();
                        }
                        composerImpl2.endReplaceGroup();
                        // Only the resolved string and the composer carry real values here; every
                        // other argument is passed as zero, false or null.
                        app.compose.TextCalls.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return UnitObject.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        EPaperMultiPubsUIState viewModel = this.$viewModel;
                        Composer composerImpl2 = composer;
                        composerImpl2.startReplaceGroup(151512338);
                        String errorState = viewModel.getErrorState();
                        String str;
                        // The test is the same as in kind 0, but both resource ids differ, so this
                        // kind shows another pair of messages for the same two conditions.
                        if (errorState != null && errorState.equals("No internet connection")) {
                            composerImpl2.startReplaceGroup(-823195999);
                            str = StringResources_androidKt.stringResource(2132083422, composerImpl2, 0);
                            composerImpl2.endReplaceGroup();
                        } else {
                            composerImpl2.startReplaceGroup(-823125474);
                            str = StringResources_androidKt.stringResource(2132083412, composerImpl2, 0);
                            composerImpl2.endReplaceGroup();
                        }
                        composerImpl2.endReplaceGroup();
                        app.compose.TextCalls.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else if (!this.$viewModel.getShowOnboardingScreen()) {
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The test tag is "TEXT_" followed by the same resolved string that is
                        // drawn below, so the tag changes whenever that resource resolves to
                        // different text.
                        Modifier modifier = androidx.compose.ui.platform.TestTagKt.testTag(modifierCompanion, "TEXT_"
                                + StringResources_androidKt.stringResource(2132083304, composer, 0));
                        String stringResource = StringResources_androidKt.stringResource(2132083304, composer, 0);
                        Typography typography = AppThemeProvider.typography(composer);
                        ProvidableCompositionLocal localAppTheme = AppTheme.LocalThemeColors;
                        // The colour comes from the textColor of the ThemeColors read from
                        // AppTheme.LocalThemeColors, and the style comes from headlineSmall in the
                        // theme typography.
                        app.compose.TextCalls.text(stringResource, modifier, ColorValues.value(((ThemeColors) composer.consume(localAppTheme)).textColor.getValue()), 0L, null, null, null, 0L, null, 1, 0L, 0, false, 0, 0, null, typography.getHeadlineSmall(), composer, 0, 0, 65016);
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
