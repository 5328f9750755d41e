/*
 * Checks the notification DAO against an in-memory Room database. Two rows are inserted, and the
 * flow's first emission is read back for order and read flags. One bulk update must then flip
 * every flag.
 */
package com.vallabex.presenter.view.drawer_menu.notifications.db

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationDaoTest {
    /**
     * JUnit creates a new class instance for each test, so each test gets a fresh, empty database.
     * allowMainThreadQueries lets Room run queries on the thread runBlocking uses.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotificationDB::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.notificationDao()

    @After
    fun close() = db.close()

    @Test
    fun storesListsNewestFirstAndMarksSeen() = runBlocking {
        dao.insert(Notification(0, "Ride booked", "Trip", null, "2024-05-01", "0"))
        dao.insert(Notification(0, "Promo code", "Offer", "https://img.example/1.png", "2024-05-02", "0"))

        val stored = dao.getNotifications().first()
        // The row inserted second is listed first.
        assertEquals(listOf("Promo code", "Ride booked"), stored.map { it.notificationBodyText })
        assertEquals(listOf("0", "0"), stored.map { it.notificationAlreadyRead })

        // Both rows were inserted with read flag "0"; after the bulk update each must read "1".
        dao.markAllSeen()
        assertEquals(listOf("1", "1"), dao.getNotifications().first().map { it.notificationAlreadyRead })
    }
}
