/*
 * Holds a preview sample that stacks AppSwitch calls in one column aligned to the top and start,
 * first without labels and then with labels, separated by fixed 16 dp spacers.
 */
package com.galnodex.component.ui.element.switch_

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Because switchVariants is an internal var, code in the same module can reassign this lambda.
 */
object AppSwitchPreviewContents {

    // Sample column showing the switch variants on a white background.
    internal var switchVariants: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first two calls pass only positional arguments, a checked state and then null,
            // and give no label.
            AppSwitch(true, null)
            Spacer(Modifier.height(16.dp))
            AppSwitch(false, null)
            Spacer(Modifier.height(16.dp))
            // Labeled calls use named arguments with empty handlers, so a tap here updates no
            // state.
            AppSwitch(
                text = "Checked",
                checked = true,
                onCheckedChange = {}
            )
            Spacer(Modifier.height(16.dp))
            AppSwitch(
                text = "Unchecked",
                checked = false,
                onCheckedChange = {}
            )
            Spacer(Modifier.height(16.dp))
            AppSwitch(
                text = "Checked",
                checked = true,
                onCheckedChange = {}
            )
        }
    }
}
