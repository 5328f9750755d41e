/*
 * Wraps one notification so that invoking it from a coroutine saves it through the view model's
 * repository.
 */
package com.vallabex.presenter.view.drawer_menu.notifications

import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification

internal class InsertNotificationAction (
    private val viewModel: NotificationViewModel,
    private val notification: Notification
) {
    suspend operator fun invoke(){
        viewModel.repository.saveNotification(notification)
    }
}
