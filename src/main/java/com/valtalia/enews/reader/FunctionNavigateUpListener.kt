/*
 * Adapts a Boolean-returning lambda to AppBarConfiguration's navigate-up listener and returns
 * whatever the lambda returns. Through FunctionAdapter, equality and hash code follow the wrapped
 * function, so two wrappers around the same lambda match.
 */
package com.valtalia.enews.reader

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class FunctionNavigateUpListener(
    val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        function

    // Two listeners are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onNavigateUp(): Boolean {
        return function()
    }
}
