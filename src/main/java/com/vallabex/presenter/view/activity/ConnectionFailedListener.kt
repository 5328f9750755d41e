/*
 * Logs each failed Google API client connection by wrapping the result's error message in an
 * Exception for Utils.logError.
 */
package com.vallabex.presenter.view.activity

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.vallabex.domain.utils.Utils

class ConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(result: ConnectionResult) {
        Utils.logError(Exception(result.errorMessage))
    }

}
