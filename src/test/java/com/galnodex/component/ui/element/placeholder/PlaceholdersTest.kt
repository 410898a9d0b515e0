package com.galnodex.component.ui.element.placeholder

import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.LocalResources
import com.galnodex.component.theme.preview.PreviewTheme
import com.galnodex.component.ui.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceholdersTest {

    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val resources = object : ResourcesProvider {
        override fun getString(id: Int): String = context.getString(id)
        override fun getStringArray(id: Int): Array<String> = context.resources.getStringArray(id)
        override fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)
        override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any): String =
            context.resources.getQuantityString(id, quantity, *formatArgs)
    }

    @Test
    fun `the not-found placeholder says by default that nothing was found`() {
        compose.setContent {
            PreviewTheme {
                CompositionLocalProvider(LocalResources provides resources) { DataNotFoundPlaceholder() }
            }
        }
        compose.onNodeWithText(context.getString(R.string.state_data_not_found)).assertExists()
    }
}
