/*
 * A marker interface with no members, so it declares nothing to implement.
 */
package com.vallabex.presenter.view.callbacks

interface AppInterruptHandler
