/*
 * Holds one static instance, built at class load from ButtonLabelContent.boldButtonLabel.
 */
package sg.com.selsadex.appbt.utils.dialog;

public abstract class DialogSingletons {

    public static final androidx.compose.runtime.internal.a_2 singletonLambda = new androidx.compose.runtime.internal.a_2(1573740183, ButtonLabelContent.boldButtonLabel, false);
}
