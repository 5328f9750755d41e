/*
 * Invoking it runs the repository's fetchAppVersion call through the view model.
 */
package com.vallabex.presenter.view.drawer_menu.notifications

internal class UpdateSeenStatusAction (
    private val viewModel: NotificationViewModel
) {
    suspend operator fun invoke(){
        viewModel.repository.fetchAppVersion()
    }
}
