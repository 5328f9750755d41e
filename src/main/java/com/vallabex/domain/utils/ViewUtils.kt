/*
 * Top-level extensions, compiled into one static class for Java callers. Most are aliases that
 * forward to a few bodies, so changing show, hide, setOnClick or setOnSafeClickListener changes
 * every alias of it.
 */
package com.vallabex.domain.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import java.util.Locale

/*
 * Small view helpers the screens share. Showing means VISIBLE, hiding means GONE; the click helpers
 * whose name says safe or debounced drop taps that come within SafeClickListener's interval.
 */

fun View.show() { visibility = View.VISIBLE }
fun View.showView() = show()
fun View.visible() = show()
fun View.hide() { visibility = View.GONE }
fun View.hideView() = hide()
fun View.gone() = hide()
fun View.setGone() = hide()

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener { action(it) }
fun View.onClick(action: (View) -> Unit) = setOnClick(action)
fun View.setOnClickAction(action: (View) -> Unit) = setOnClick(action)
@JvmName("setOnClickActionOf")
fun setOnClickAction(view: View, action: (View) -> Unit) = view.setOnClick(action)
fun View.setOnClickLister(action: (View) -> Unit) = setOnClick(action)
fun View.setClickListener(action: (View) -> Unit) = setOnClick(action)
/**
 * The action receives no View, for callers that do not need it.
 */
fun View.setOnTapListener(action: () -> Unit) = setOnClickListener { action() }
fun View.setOnSafeClickListener(action: (View) -> Unit) = setOnClickListener(SafeClickListener(action))
fun View.setSafeOnClickListener(action: (View) -> Unit) = setOnSafeClickListener(action)
fun View.setDebouncedClick(action: (View) -> Unit) = setOnSafeClickListener(action)
fun View.onSafeClick(action: (View) -> Unit) = setOnSafeClickListener(action)

fun disableButton(view: View) {
    view.isEnabled = false
    // Clearing both flags matters: a disabled view ignores taps even if a later setOnClickListener
    // makes it clickable again.
    view.isClickable = false
}

fun View.resetScroll() = scrollTo(0, 0)

fun TextInputLayout.clearError() {
    error = null
    // Turning error display off as well collapses the space the layout keeps for the message.
    isErrorEnabled = false
}

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)

fun Context.displayMetrics(): DisplayMetrics = resources.displayMetrics
fun Context.getDisplayMetrics(): DisplayMetrics = displayMetrics()
@JvmName("displayMetricsOf")
fun getDisplayMetrics(context: Context): DisplayMetrics = context.displayMetrics()

/** Loads the 3x image on screens at least 720 px wide and the 2x one below, with a placeholder. */
fun ImageView.loadImage(image2x: String?, image3x: String?, context: Context, placeholder: Int) {
    // Uses integer division: 719 px gives 0 and the 2x image, while 720 or 1440 px give 1 or 2 and
    // the 3x image.
    val url = if (context.displayMetrics().widthPixels / 720 < 1) image2x else image3x
    // The placeholder also stays in place when loading fails.
    Picasso.get().load(url).placeholder(placeholder).error(placeholder).into(this)
}

@JvmName("loadImageInto")
fun loadImage(view: ImageView, image2x: String?, image3x: String?, context: Context, placeholder: Int) =
    view.loadImage(image2x, image3x, context, placeholder)

/** "jOHN  doe" becomes "John Doe", as a name is shown to others. */
fun String.formatName(): String = trim().split(Regex("\\s+")).joinToString(" ") { word ->
    word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
}
