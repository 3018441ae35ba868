/*
 * Holds three shared static instances, each built once at class load from a fixed number key and
 * one ButtonLabelContent label, for use by other code.
 */
package sg.com.selsadex.appbt.utils.dialog;

public abstract class DialogComposables {

    public static final androidx.compose.runtime.internal.a_2 confirmLambda = new androidx.compose.runtime.internal.a_2(-1152146442, ButtonLabelContent.gradientButtonLabel, false);

    public static final androidx.compose.runtime.internal.a_2 dismissLambda = new androidx.compose.runtime.internal.a_2(491458372, ButtonLabelContent.gradientButtonLabelColored, false);

    public static final androidx.compose.runtime.internal.a_2 cancelLambda = new androidx.compose.runtime.internal.a_2(439893850, ButtonLabelContent.textButtonLabel, false);
}
