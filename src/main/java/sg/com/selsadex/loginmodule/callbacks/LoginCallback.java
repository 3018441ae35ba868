/*
 * Interface with no methods, so implementing it requires nothing.
 */
package sg.com.selsadex.loginmodule.callbacks;

public interface LoginCallback {

}
