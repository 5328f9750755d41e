package androidx.privacysandbox.ads.adservices.topics

import android.view.View
import com.google.android.material.navigation.NavigationView
import com.vallabex.domain.common.DataState

/**
 * App code that R8 merged into a class of this library package (no library has it): the small
 * helpers its callers use.
 */
object b {
    /** String.valueOf of any value, "null" for null. */
    @JvmStatic fun k(value: Any?): String = value.toString()

    /** String.valueOf of a number or other value, "null" for null. */
    @JvmStatic fun j(value: Any?): String = value.toString()

    /** The failure state a flow emits for an exception. */
    @JvmStatic fun g(e: Exception, cause: Throwable): DataState<Nothing> =
        DataState.EXCEPTION(e, cause.message ?: "Something went wrong")

    /** The action view of the drawer menu item [id]. */
    @JvmStatic fun d(navView: NavigationView, id: Int): View? = navView.menu.findItem(id)?.actionView
}
