/*
 * Draws the 16dp, hint-tinted icon of the date field's trailing button from the shared expanded
 * flag: a calendar while collapsed and an edit pencil while expanded.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R

internal class DatePickerBottomSheetIcon(
    private val isExpanded: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val iconModifier = Modifier
            .size(16.dp)
        Icon(
            modifier = iconModifier,
            painter = when (isExpanded.value) {
                false -> painterResource(R.drawable.icon_calendar)
                else -> painterResource(R.drawable.icon_edit_pencil_indicator)},
            contentDescription = null,
            tint = LocalAppTheme.current.colors.hint
        )
    }
}
