/*
 * Sends a user Status result to one of two LiveData holders, chosen by slot.
 */
package com.vallabex.presenter.viewmodel

import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.domain.common.DataState

internal fun HomeViewModel.onUserStatus(state: DataState<out Status>, slot: Int) {
    // Only slot 1 goes to userStatusPrimary; 0, 2 or any other value goes to userStatusSecondary.
    if (slot == 1) userStatusPrimary.setValue(state) else userStatusSecondary.setValue(state)
}
