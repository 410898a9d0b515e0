package com.galnodex.component.ui

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.theme.BasicTheme
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.icon.RoundIcon
import com.galnodex.component.ui.element.text.TitleText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context
import androidx.compose.ui.res.stringResource
import com.galnodex.datamobile.toir.R as AppR

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun `strings drawables and the scanner layout of both R classes resolve`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(AppR.string.action_close), context.getString(R.string.action_close))
        assertNotNull(context.getDrawable(AppR.drawable.background_login_light))
        assertNotNull(context.getDrawable(R.drawable.icon_slider_thumb))
        val root = LayoutInflater.from(context).inflate(AppR.layout.activity_zxing_camera_scanner, null)
        assertNotNull(root.findViewById<FrameLayout>(AppR.id.scanner_container))
    }

    @Test
    fun `kit elements paint both R classes' resources under the basic theme`() {
        compose.setContent {
            CompositionLocalProvider(LocalAppTheme provides BasicTheme) {
                TitleText(text = stringResource(R.string.state_data_loading))
                RoundIcon(iconId = R.drawable.icon_scan, contentDescription = "component")
                RoundIcon(iconId = AppR.drawable.icon_tab_home, contentDescription = "app")
            }
        }
        compose.onNodeWithText(
            ApplicationProvider.getApplicationContext<Context>().getString(AppR.string.state_data_loading)
        ).assertExists()
        compose.onNodeWithContentDescription("component").assertExists()
        compose.onNodeWithContentDescription("app").assertExists()
    }
}
