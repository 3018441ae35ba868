package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

/**
 * Base type of the states set on [BiometricLoginViewModel]'s result state.
 */
public abstract class CustomTabState {

}
