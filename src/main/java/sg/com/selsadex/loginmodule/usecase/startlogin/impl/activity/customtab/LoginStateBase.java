/*
 * Abstract base class with no fields or methods of its own.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.activity.customtab;

public abstract class LoginStateBase {

}
