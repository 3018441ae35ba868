/*
 * Names the two ways a login is made: password or in-app purchase.
 */
package sg.com.selsadex.loginmodule.external.data.login

enum class LoginType {
    PASSWORD,
    INAPPPURCHASE
}
