/*
 * FlowState holding one message string, set at construction and never changed.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

public final class MessageState extends FlowState {

    public final String message;

    public MessageState(final String message) {
        this.message = message;
    }
}
