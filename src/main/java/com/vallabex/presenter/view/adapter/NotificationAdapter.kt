/*
 * Shows a list of notification rows, each with body text, date and title. Read rows get a
 * different background from unread ones, and a tap on a row is passed to the listener. Callers
 * fill the public notifications list directly. The row count is capped at 10.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.databinding.RowNotificationBinding
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import kotlin.math.min

/**
 * The context parameter is not stored or read, and rows are inflated from the parent's context
 * instead.
 */
class NotificationAdapter(context: Context, val listener: OnNotificationItemClick) : RecyclerView.Adapter<NotificationAdapter.NotificationVH>() {

    val notifications: ArrayList<Notification> = arrayListOf()

    inner class NotificationVH(val binding: RowNotificationBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    interface OnNotificationItemClick {
        fun onItemClick(notification: Notification)
    }

    override fun getItemCount(): Int {
        // The live build shows at most 10 notifications
        return if("LIVE".equals("live", ignoreCase = true).not())
            notifications.size
        else
            min(notifications.size, 10)
    }

    override fun onBindViewHolder(notificationVH: NotificationVH, position: Int) {
        val notification: Notification? = notifications[position]
        if (notification != null) {
            with(notificationVH.binding) {
                body.text = notification.notificationBodyText
                date.text = notification.notificationDate
                // A null or empty title falls back to "VALLABEX".
                title.text = if (notification.notificationTitleText.isNullOrEmpty()) "VALLABEX" else notification.notificationTitleText
                // Only the exact string "1" marks a row as read; any other value, null included,
                // gets the unread background.
                container.apply {
                    setBackgroundColor(
                        if (notification.notificationAlreadyRead == "1") Color.parseColor("#FFFFFF") else Color.parseColor("#F3F8FF")
                    )
                }
                // The lambda captures the position given at bind time and looks the item up again
                // when the row is tapped.
                rootLayout.setOnClickListener {
                    listener.onItemClick(notifications[position])
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): NotificationVH {
        val binding = RowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationVH(binding)
    }
}
