/*
 * Producer that returns the fragment it was built with every time; it acts as the owner producer
 * for view-model lookup.
 */
package com.vallabex.presenter.view.bottomsheet

import androidx.fragment.app.Fragment

class InitialRideBottomSheetViewModelsDefault1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
