/*
 * Builds the tracking channel name from the current engagement id: id 77 gives
 * "private-engagement.77.live-tracking".
 */
package com.vallabex.presenter.view.maps

import com.vallabex.domain.utils.Data
import kotlin.jvm.internal.Lambda

internal object ChannelNameLambda : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return "private-engagement." + Data.cEngagementId + ".live-tracking"
    }
}
