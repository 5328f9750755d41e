/*
 * Adapts a plain function to a LiveData Observer, passing each value to the function and exposing
 * the function through FunctionAdapter.
 */
package com.vallabex.presenter.view.auth

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Custom Observer class to observe LiveData
class FunctionObserver(private val delegate: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            delegate.invoke(value)
        }

        // Implement FunctionAdapter interface to provide the wrapped function
        override fun getFunctionDelegate(): Function<*> =
            delegate

        /**
         * Equality depends on the wrapped function, so two adapters around the same function
         * compare equal, and hashCode below matches that.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                delegate == (other as FunctionAdapter).functionDelegate
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return delegate.hashCode()
        }
    }
