/*
 * Adapts a Kotlin function to a lifecycle Observer and forwards each change to it; equality and
 * hash come from the wrapped function, so wrappers of equal functions compare equal.
 */
package com.vallabex.presenter.view.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
