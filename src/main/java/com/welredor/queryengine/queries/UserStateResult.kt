/*
 * Pairs a user state with its errors, printed under the name Result.
 */
package com.welredor.queryengine.queries

internal data class UserStateResult(val userState: UserState, val errors: List<*>) {
    override fun toString(): String = "Result(userState=$userState, errors=$errors)"
}
