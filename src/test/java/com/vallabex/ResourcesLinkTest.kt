package com.vallabex

import android.os.Build
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.vallabex.databinding.CustomToolbarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesLinkTest {
    @Test
    fun appLayoutInflatesWithLibraryWidgetsUnderTheAppTheme() {
        assertEquals(35, Build.VERSION.SDK_INT)
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.custom_toolbar, null)
        val binding = CustomToolbarBinding.bind(root)
        assertNotNull(binding.backIcon.drawable)
        binding.titleText.text = "Trips"
        assertEquals("Trips", binding.titleText.text.toString())
    }
}
