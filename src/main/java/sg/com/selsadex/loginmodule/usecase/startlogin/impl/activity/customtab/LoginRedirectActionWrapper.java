/*
 * Function0 whose action, chosen by index, works on the BiometricLoginViewModel of a
 * LoginRedirectUrlActivity. Indexes 1, 3 and 4 reset promptEvents to IdleState. Index 0, and any
 * value outside 0 to 4, first sets resultState to CustomTabOpened and then resets promptEvents.
 * Index 2 changes nothing and returns a Koin ParametersHolder that wraps the activity. Every other
 * branch returns UnitObject.INSTANCE.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

import kotlin.jvm.functions.Function0;

import app.coroutine.UnitObject;

import org.koin.core.parameter.ParametersHolderKt;

public final class LoginRedirectActionWrapper implements Function0<Object> {

    public final LoginRedirectUrlActivity activity;
    /**
     * Fixed at construction, index selects the switch branch on each invoke.
     */
    public final int index;

    public LoginRedirectActionWrapper(final LoginRedirectUrlActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1: {
                final LoginRedirectUrlActivity loginRedirectUrlActivity = this.activity;
                int stability = LoginRedirectUrlActivity.stability;
                // getViewModel is called on every invoke, so the view model is not cached here.
                loginRedirectUrlActivity.getViewModel().promptEvents.setValue(IdleState.INSTANCE);
                return UnitObject.INSTANCE;
            }
            case 2: {
                final LoginRedirectUrlActivity loginRedirectUrlActivity2 = this.activity;
                int stability2 = LoginRedirectUrlActivity.stability;
                // This branch returns a ParametersHolder rather than Unit, so callers that use
                // index 2 must treat the result as parameters.
                return ParametersHolderKt.parametersOf(loginRedirectUrlActivity2);
            }
            case 3: {
                final LoginRedirectUrlActivity loginRedirectUrlActivity3 = this.activity;
                int stability3 = LoginRedirectUrlActivity.stability;
                loginRedirectUrlActivity3.getViewModel().promptEvents.setValue(IdleState.INSTANCE);
                return UnitObject.INSTANCE;
            }
            case 4: {
                final LoginRedirectUrlActivity loginRedirectUrlActivity4 = this.activity;
                int stability4 = LoginRedirectUrlActivity.stability;
                loginRedirectUrlActivity4.getViewModel().promptEvents.setValue(IdleState.INSTANCE);
                return UnitObject.INSTANCE;
            }
            case 0: {
                final LoginRedirectUrlActivity loginRedirectUrlActivity5 = this.activity;
                int stability5 = LoginRedirectUrlActivity.stability;
                final BiometricLoginViewModel viewModel = loginRedirectUrlActivity5.getViewModel();
                // Both fields are written on each call, resultState first.
                viewModel.resultState.setValue(CustomTabOpened.INSTANCE);
                viewModel.promptEvents.setValue(IdleState.INSTANCE);
                return UnitObject.INSTANCE;
            }
            // Negative indexes and indexes above 4 land here and behave exactly like index 0.
            default: {
                final LoginRedirectUrlActivity loginRedirectUrlActivity6 = this.activity;
                int stability6 = LoginRedirectUrlActivity.stability;
                final BiometricLoginViewModel viewModel2 = loginRedirectUrlActivity6.getViewModel();
                viewModel2.resultState.setValue(CustomTabOpened.INSTANCE);
                viewModel2.promptEvents.setValue(IdleState.INSTANCE);
                return UnitObject.INSTANCE;
            }
        }
    }
}
