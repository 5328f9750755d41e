/*
 * Wraps a string callback as a lifecycle Observer that hands each value straight to it; equality
 * and hash follow the wrapped callback, so two wrappers of one callback compare equal.
 */
package com.vallabex.presenter.view.maps

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverCallbackAdapter(private val callback: (String?) -> Unit) :
    Observer<String?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: String?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate

    override fun hashCode(): Int = callback.hashCode()
}
