package com.galnodex.component.ui.element.chip

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import com.galnodex.component.theme.preview.PreviewTheme
import com.google.accompanist.flowlayout.FlowRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppChipTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun `a chip in a flow row lays its text out at the text's width, on one line`() {
        val text = "Demo data repair type periodical name"
        compose.setContent {
            PreviewTheme { FlowRow { AppChip(text = text, onClick = {}) } }
        }

        val node = compose.onNodeWithText(text)
        val bounds = node.getUnclippedBoundsInRoot()
        assertTrue("text bounds $bounds", bounds.width > bounds.height * 4)
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(1, layouts.single().lineCount)
    }
}
