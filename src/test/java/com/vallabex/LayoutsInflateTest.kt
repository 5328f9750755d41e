/*
 * Finds every generated binding class on the test classpath and builds each one. Then it inflates
 * a fixed set of layouts and checks the ids the app reads in them. Finally it checks the action
 * views of the drawer menu items. inflateBinding picks the first inflate overload a binding
 * offers. Failing that, it inflates the layout whose name it derives from the class and calls
 * bindView. Each failure names the binding or id it came from.
 */
package com.vallabex

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import androidx.viewbinding.ViewBinding
import com.vallabex.databinding.CustomToolbarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every layout in the build under the app theme: each binding class through its own
 * inflate (or bind after inflating its layout by R.layout), and each layout the code inflates by
 * R.layout or by number, with the views the code looks up in it.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    /**
     * The app theme is applied so that layouts using its attributes resolve as they would in the
     * app.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyLayoutInflatesWithTheViewsTheCodeReads() {
        // The test is tied to SDK 35; under another Robolectric SDK it fails here before any
        // layout is tried.
        assertEquals(35, Build.VERSION.SDK_INT)
        // File(URI) needs a file URL, so the binding classes must sit in a directory on the
        // classpath, not inside a jar.
        val dir = File(CustomToolbarBinding::class.java.classLoader!!.getResource("com/vallabex/databinding")!!.toURI())
        // Only class files whose names end in Binding are loaded, and sorting keeps the order the
        // same on every run.
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
        for (file in bindings) inflateBinding(Class.forName("com.vallabex.databinding." + file.removeSuffix(".class")))

        // layouts the code inflates itself, and the ids it then looks up in them
        val codeLayouts = mapOf(
            R.layout.custom_progress_bar to listOf(R.id.progress_bar_text),
            R.layout.dialog_dev_options to listOf(R.id.base_url_parent, R.id.base_url_field, R.id.schedule_url_parent,
                R.id.schedule_url_field, R.id.update_btn, R.id.close_btn),
            R.layout.dialog_payment_success to listOf(R.id.payment_title, R.id.confirmation_message, R.id.success_message,
                R.id.payment_img, R.id.proceed_btn),
            R.layout.fragment_section_pager_item to listOf(R.id.handymanLogoCardView, R.id.textView64, R.id.handymanLogoImageView),
            R.layout.home_announcement_slider to listOf(R.id.slider_image_view),
            R.layout.layout_help_item to listOf(R.id.titleView, R.id.rowBg, R.id.icon),
            R.layout.layout_update to listOf(R.id.update, R.id.close),
            R.layout.pop_update_app_new to listOf(R.id.btn_update, R.id.img_cross),
            R.layout.special_service_web_view_activity to listOf(R.id.networkSnackText, R.id.webview, R.id.progress_bar),
            R.layout.list_item_upcoming_history to listOf(R.id.arrowImage, R.id.carName, R.id.fare, R.id.timeText, R.id.vehicleImage),
            2131558429 to listOf(2131362030, 2131362200, 2131362201, 2131362202, 2131363165, 2131363216, 2131363326, 2131363346),
        )
        for ((layout, ids) in codeLayouts) {
            // Inflating against a parent without attaching gives the root the layout params it
            // would get in a real container.
            val root = inflater.inflate(layout, FrameLayout(context), false)
            // The resource name of each id becomes the assertion message.
            for (id in ids) assertNotNull(context.resources.getResourceName(id), root.findViewById<View>(id))
        }

        // the drawer menu items carry the layout whose icon and title the dashboard fills
        val menu = PopupMenu(context, View(context)).apply { inflate(R.menu.drawer_menu) }.menu
        for (item in listOf(2131362743, 2131362744, 2131362745, 2131362746, 2131362747, 2131362748, 2131362749, 2131362750, R.id.navigation_8)) {
            // A missing action view ends the test here with a NullPointerException.
            val actionView = menu.findItem(item).actionView!!
            assertNotNull(actionView.findViewById(2131362692))
            assertNotNull(actionView.findViewById(2131362693))
        }
    }

    private fun inflateBinding(type: Class<*>) {
        val parent = FrameLayout(context)
        // Each key is the method name plus its parameter simple names joined by ", ", so
        // inflate(LayoutInflater, ViewGroup, boolean) becomes "inflateLayoutInflater, ViewGroup,
        // boolean".
        val methods = type.methods.associateBy { it.name + it.parameterTypes.joinToString { p -> p.simpleName } }
        // Turns the class name into snake case: ActivityAddPaymentMethodBinding gives
        // activity_add_payment_method, and a name like DialogFoo2Binding gives dialog_foo_2.
        val layoutName = type.simpleName.removeSuffix("Binding")
            .replace(Regex("(?<=[a-z0-9])([A-Z])"), "_$1").replace(Regex("(?<=[A-Za-z])([0-9]+)"), "_$1").lowercase()
        try {
            // The one-argument inflate is tried first, then the three-argument form with attach
            // false, then the two-argument form.
            val binding = when {
                "inflateLayoutInflater" in methods -> methods.getValue("inflateLayoutInflater").invoke(null, inflater)
                "inflateLayoutInflater, ViewGroup, boolean" in methods ->
                    methods.getValue("inflateLayoutInflater, ViewGroup, boolean").invoke(null, inflater, parent, false)
                "inflateLayoutInflater, ViewGroup" in methods ->
                    methods.getValue("inflateLayoutInflater, ViewGroup").invoke(null, inflater, parent)
                else -> {
                    val root = inflater.inflate(R.layout::class.java.getField(layoutName).getInt(null), parent, false)
                    // A binding with neither an inflate method nor bindView is skipped without any
                    // assertion.
                    methods["bindView"]?.invoke(null, root) ?: return
                }
            }
            assertNotNull(type.simpleName, (binding as ViewBinding).root)
        } catch (e: InvocationTargetException) {
            // Reflection wraps whatever the binding threw, and unwrapping it keeps the real
            // message beside the class name.
            throw AssertionError(type.simpleName + ": " + e.targetException.message, e.targetException)
        }
    }
}
