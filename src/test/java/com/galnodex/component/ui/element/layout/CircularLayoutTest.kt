package com.galnodex.component.ui.element.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.preview.PreviewTheme
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CircularLayoutTest {

    @get:Rule
    val compose = createComposeRule()

    private fun assertInsideLayout(tag: String) {
        val layout = compose.onNodeWithTag("layout").getUnclippedBoundsInRoot()
        val item = compose.onNodeWithTag(tag).getUnclippedBoundsInRoot()
        assertTrue(
            "$tag $item lies outside the layout $layout",
            item.left >= layout.left && item.top >= layout.top &&
                    item.right <= layout.right && item.bottom <= layout.bottom
        )
    }

    @Test
    fun `a big item before a small one still lies inside the layout`() {
        val sizes = listOf(60, 10)
        compose.setContent {
            PreviewTheme {
                CircularLayout(modifier = Modifier.testTag("layout"), radius = 64.dp) {
                    artItems(sizes.size) { Box(Modifier.size(sizes[it].dp).testTag("item$it")) }
                }
            }
        }

        assertInsideLayout("item0")
        assertInsideLayout("item1")
    }

    @Test
    fun `a full circle with one item lays the item out`() {
        compose.setContent {
            PreviewTheme {
                CircularLayout(
                    modifier = Modifier.testTag("layout"),
                    range = CircularLayoutRange(CircularLayoutAngle.Top, CircularLayoutAngle.Top),
                    radius = 64.dp
                ) {
                    artItems(1) { Box(Modifier.size(30.dp).testTag("item0")) }
                }
            }
        }

        assertInsideLayout("item0")
    }
}
