/*
 * Adapts a Kotlin function into a Play Tasks success listener and passes the task result straight
 * to it. The no-argument constructor supplies action 0 and a function that does nothing.
 */
package com.vallabex.presenter.view.dashboard

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(val action: Int, val function: (Any?) -> Unit) : OnSuccessListener<Any?> {

    // Listener for the in-app review flow
    constructor() : this(0, {})

    /**
     * Every action value, including unknown ones, invokes the same function with the result.
     */
    override fun onSuccess(result: Any?) {
        when (action) {
            0 -> function.invoke(result)
            1 -> function.invoke(result)
            else -> function.invoke(result)
        }
    }
}
