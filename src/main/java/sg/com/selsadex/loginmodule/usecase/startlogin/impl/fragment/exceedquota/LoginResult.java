/*
 * Abstract base for login outcomes with no members of its own; LoginSuccess extends it.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota;

public abstract class LoginResult {

}
