/*
 * Turns the keyboard's search action in the destination field into a search request. The typed
 * text is saved on the activity and passed, with the access token, coordinates and customer id, to
 * the view model's keyboardSearch.
 */
package com.vallabex.presenter.view.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.vallabex.R
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Utils

class KeyboardSearchListener(
    private val activity: SearchActivityNew
):TextView.OnEditorActionListener {

    override fun onEditorAction(view:TextView?, actionId:Int, event: KeyEvent?):Boolean{

        // Any other action returns false, so the editor's default handling still runs.
        if(actionId==EditorInfo.IME_ACTION_SEARCH){
            // The text is stored on the activity before the call, and the call reads it back from
            // there.
            activity.lastSearchKey = activity.binding.etLocationDest.text.toString()

            val viewModel = activity.searchViewModel
            // currentLatLng is force-unwrapped, so a search made before any location is set throws
            // a NullPointerException.
            viewModel.keyboardSearch(
                androidx.privacysandbox.ads.adservices.topics.b.k(activity.lastSearchKey),
                Utils.getAccessToken(activity),
                "" + activity.currentLatLng!!.latitude,
                "" + activity.currentLatLng!!.longitude,
                androidx.privacysandbox.ads.adservices.topics.b.k(Data.customerId),
                Utils.hmacSha256(activity, activity.getString(R.string.app_key))
            )

            return true
        }
        return false
    }
}
