/*
 * Renders an AppSwitch held on; checked is fixed, and its no-op change callback never updates it.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.runtime.Composable
import com.galnodex.component.ui.element.switch_.AppSwitch

@Composable
private fun CheckedSwitchSample() {
    AppSwitch(checked = true, onCheckedChange = CheckedSwitchSampleChange)
}
