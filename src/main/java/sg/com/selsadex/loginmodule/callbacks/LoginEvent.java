/*
 * Abstract class with no members. Subclasses supply all state.
 */
package sg.com.selsadex.loginmodule.callbacks;

public abstract class LoginEvent {

}
