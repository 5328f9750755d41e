/*
 * Shows stored notifications in a list and opens a detail screen for the item the user taps.
 * onCreate inflates the binding, attaches the adapter, and observes the repository's notification
 * flow as LiveData bound to the view model's coroutine context. Each emission either refills the
 * adapter or shows the empty-state views. Opening the screen sets the stored "notification_count"
 * to zero, and every pause asks the view model to update seen status.
 */
package com.vallabex.presenter.view.drawer_menu.notifications

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallabex.R
import com.vallabex.databinding.ActivityNotificationsBinding
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.hide
import com.vallabex.presenter.view.adapter.NotificationAdapter
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

@AndroidEntryPoint
class NotificationsActivity :
    Hilt_NotificationsActivity(),
    NotificationAdapter.OnNotificationItemClick {

    override fun setupView() {
        binding.toolbar.titleText.text = getString(R.string.notifications)
    }

    /**
     * Sends title, body and image URL as extras under fixed string keys, which the detail activity
     * must read with the same keys.
     */
    override fun onItemClick(notification: Notification) {
        Intent(this, NotificationDetailsActivity::class.java).apply {
            putExtra("NOTIFICATION_EXTRA_TITLE", notification.notificationTitleText)
            putExtra("NOTIFICATION_EXTRA_BODY", notification.notificationBodyText)
            putExtra("NOTIFICATION_EXTRA_URL", notification.notificationImgUrl)
        }.also {
            startActivity(it)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Finishes without calling super, then plays the reverse of the slide used in onItemClick so
     * that leaving mirrors opening.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    private lateinit var binding: ActivityNotificationsBinding

    private lateinit var adapter: NotificationAdapter

    private val viewModel: NotificationViewModel by viewModels()

    private val notificationList = ArrayList<Notification>()

    override fun getLogoImageView(): ImageView {
        return binding.toolbar.backIcon
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutManager = LinearLayoutManager(this)
        binding.notificationsRv.layoutManager = layoutManager
        adapter = NotificationAdapter(this, this)
        binding.notificationsRv.adapter = adapter
        // If getAllNotifications returns null, nothing is observed, and both the list and the
        // empty-state views keep their layout defaults.
        val notificationsList = viewModel.repository.getAllNotifications()
            ?.flowOn(Dispatchers.Main)
            ?.asLiveData(viewModel.viewModelScope.coroutineContext)
        notificationsList?.observe(this) {
            // A null emission changes nothing on screen.
            if (it != null) {
                // With three rows, where one has an empty body, the list becomes visible and shows
                // two items.
                if (it.isNotEmpty()) {
                    binding.noNotificationLayout.notificationNoDataFoundTv.hide()
                    binding.noNotificationLayout.noNotificationExplanationTv.hide()
                    binding.noNotificationLayout.iv.hide()
                    binding.notificationsRv.visibility = View.VISIBLE
                    adapter.apply {
                        // Clearing first makes each emission replace the shown items instead of
                        // appending to them.
                        notifications.clear()
                        // Only notifications with both a title and a body are listed
                        it.forEach { notificationEntity ->
                            if (notificationEntity != null &&
                                !notificationEntity.notificationTitleText.isNullOrEmpty() &&
                                !notificationEntity.notificationBodyText.isNullOrEmpty())
                                notifications.add(notificationEntity)
                        }
                        notifyDataSetChanged()
                    }
                }
                else {
                    binding.noNotificationLayout.notificationNoDataFoundTv.visibility = View.VISIBLE
                    binding.noNotificationLayout.noNotificationExplanationTv.visibility = View.VISIBLE
                    binding.noNotificationLayout.iv.visibility = View.VISIBLE
                    binding.notificationsRv.hide()
                }
            }
        }
        // Runs once per creation, whether or not the observer has fired yet.
        Prefs.editor.putInt("notification_count", 0).apply()
    }

    /**
     * The toolbar home button goes through onBackPressed, so it gets the same finish and
     * animation. The result of super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Also runs when onItemClick opens the detail screen, because that pauses this activity.
     */
    override fun onPause() {
        super.onPause()
        viewModel.updateSeenStatus()
    }
}
