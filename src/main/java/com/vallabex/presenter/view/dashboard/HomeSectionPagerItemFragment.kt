/*
 * Shows one home section as a pager page and sends taps to the dashboard. onCreate reads the
 * HomeSection from the arguments. onCreateView inflates the layout and wires the card, name and
 * logo views to the same click action. onViewCreated then fills in the logo and name from that
 * section.
 */
package com.vallabex.presenter.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.vallabex.R
import com.vallabex.data.networkPojo.HomeSection
import com.vallabex.domain.utils.onClick
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint

/**
 * Marked as a Hilt entry point so that the fragment can receive injected dependencies.
 */
@AndroidEntryPoint
class HomeSectionPagerItemFragment : Hilt_HomeSectionPagerItemFragment() {

    var logoImageView: ImageView? = null
    var rootView: View? = null
    var sectionNameView: TextView? = null
    /**
     * Stays null when the fragment has no arguments or no "hat" entry; clicks then pass nulls, and
     * no logo or name is shown.
     */
    var section: HomeSection? = null
    var cardView: View? = null
    var logoView: ImageView? = null
    var nameView: TextView? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The section is expected as a Parcelable under the key "hat".
            section = requireArguments().getParcelable("hat")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        rootView =
            inflater
                .inflate(
                    R.layout.fragment_section_pager_item,
                    container,
                    false
                )
        cardView = rootView?.findViewById(R.id.handymanLogoCardView)
        sectionNameView = rootView?.findViewById(R.id.textView64)
        logoImageView = rootView?.findViewById(R.id.handymanLogoImageView)
        cardView?.onClick({
            // The nullable cast skips the call when the fragment is detached, but a host other
            // than DashboardActivity throws ClassCastException.
            val activityRef = activity as DashboardActivity?
            activityRef?.onServiceTypeSelected(section?.redirection_type, section?.fixed_service_type)
        })
        sectionNameView?.onClick({
            val activityRef = activity as DashboardActivity?
            activityRef?.onServiceTypeSelected(section?.redirection_type, section?.fixed_service_type)
        })
        logoImageView?.onClick({
            val activityRef = activity as DashboardActivity?
            activityRef?.onServiceTypeSelected(section?.redirection_type, section?.fixed_service_type)
        })
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These look up the same ids as logoImageView and sectionNameView did in onCreateView, so
        // each of these views is held by two fields.
        logoView = view.findViewById(R.id.handymanLogoImageView)
        nameView = view.findViewById(R.id.textView64)

        if (section != null) {
            if (section!!.section_logo != null) {
                Picasso.get().load(section!!.section_logo).into(logoView, null)
            }
            if (section!!.section_name != null && nameView != null) {
                nameView!!.text = if (section != null) section!!.section_name else null
            }
        }

    }

}
