/*
 * Abstract base of LoadingState and MessageState. It has no members of its own.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

public abstract class FlowState {

}
