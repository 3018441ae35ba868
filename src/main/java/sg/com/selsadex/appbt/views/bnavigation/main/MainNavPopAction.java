/*
 * Zero-argument callback bound to a NavController. Kind 0 wraps the controller as Koin injection
 * parameters; every other kind pops the back stack once and returns Unit.
 */
package sg.com.selsadex.appbt.views.bnavigation.main;

import androidx.navigation.NavController;

import org.koin.core.parameter.ParametersHolderKt;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;

public final class MainNavPopAction implements Function0<Object> {
    // 0 builds the injection parameters, anything else pops the back stack
    public final int kind;
    public final NavController navController;

    public MainNavPopAction(NavController controller, int k) {
        this.kind = k;
        this.navController = controller;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                // Returns at once instead of going through result, because this value is a
                // parameters holder, not Unit.
                return ParametersHolderKt.parametersOf(navController);
            // Cases 1 to 4 and the default all do the same single pop, so kind 3 and kind 7 behave
            // the same.
            case 1:
                // The boolean from popBackStack is not checked, so a pop with nothing left on the
                // back stack has no further effect here.
                navController.popBackStack();
                result = UnitObject.INSTANCE;
                break;
            case 2:
                navController.popBackStack();
                result = UnitObject.INSTANCE;
                break;
            case 3:
                navController.popBackStack();
                result = UnitObject.INSTANCE;
                break;
            case 4:
                navController.popBackStack();
                result = UnitObject.INSTANCE;
                break;
            default:
                navController.popBackStack();
                result = UnitObject.INSTANCE;
        }

        return result;
    }
}
