/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.vallabex.presenter.view.interfaces

interface RideStatusListener {

}
