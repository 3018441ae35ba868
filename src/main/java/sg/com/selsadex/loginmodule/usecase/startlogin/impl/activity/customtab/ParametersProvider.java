/*
 * Builds Koin ParametersHolder objects from the fields of a BiometricLoginViewModel, with index
 * choosing which fields. Index 0 gives loginRequest alone and index 1 gives resultState alone.
 * Indexes 2, 3 and 4, and every other value, give resultState followed by promptEvents. Each
 * invoke builds a new holder from the references the fields hold at that moment.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolderKt;

public final class ParametersProvider implements Function0<Object> {

    public final BiometricLoginViewModel viewModel;
    public final int index;

    public ParametersProvider(final BiometricLoginViewModel viewModel, final int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 1: {
                return ParametersHolderKt.parametersOf(this.viewModel.resultState);
            }
            case 2: {
                // The parameters keep this order: resultState at position 0 and promptEvents at
                // position 1.
                return ParametersHolderKt.parametersOf(this.viewModel.resultState, this.viewModel.promptEvents);
            }
            case 3: {
                return ParametersHolderKt.parametersOf(this.viewModel.resultState, this.viewModel.promptEvents);
            }
            case 4: {
                return ParametersHolderKt.parametersOf(this.viewModel.resultState, this.viewModel.promptEvents);
            }
            case 0: {
                return ParametersHolderKt.parametersOf(this.viewModel.loginRequest);
            }
            default: {
                return ParametersHolderKt.parametersOf(this.viewModel.resultState, this.viewModel.promptEvents);
            }
        }
    }
}
