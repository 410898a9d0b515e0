package com.galnodex.component.ui.element.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R

/**
 * Holds one shared content lambda, so every caller gets the same instance.
 */
internal object AppChipLambda1 {
    // Card content showing the chip variants one below the other
    val INSTANCE: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first three chips pass no style, so AppChip's own default applies. They differ
            // only in which icons they show.
            AppChip(
                onClick = AppChipAction1,
                text = "Добавить",
                leadingIconId = R.drawable.icon_arrow_down,
                trailingIconId = R.drawable.icon_arrow_up
            )

            // Every item is followed by the same 16 dp gap.
            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = AppChipAction2,
                text = "Добавить",
                trailingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = AppChipAction3,
                text = "Добавить",
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This chip has the same icon as the one above, but passes the theme's default() style
            // explicitly.
            AppChip(
                onClick = AppChipAction4,
                text = "Добавить",
                style = LocalAppTheme.current.styles.chip.default(),
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Styles are read from LocalAppTheme.current, so they follow whichever theme is
            // provided around this content.
            AppChip(
                onClick = AppChipAction5,
                text = "Добавить",
                style = LocalAppTheme.current.styles.chip.relief(size = ChipSize.SMALL),
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = AppChipAction6,
                text = "Добавить",
                style = LocalAppTheme.current.styles.chip.gray(size = ChipSize.LARGE),
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            // This pair differs only in checked, so both states show at the same LARGE size.
            // Clicks leave the state unchanged.
            AppChip(
                onClick = AppChipAction7,
                text = "Выключен",
                style = LocalAppTheme.current.styles.chip.checkable(isChecked = false, size = ChipSize.LARGE)
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = AppChipAction8,
                text = "Включен",
                style = LocalAppTheme.current.styles.chip.checkable(isChecked = true, size = ChipSize.LARGE)
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = AppChipAction9,
                text = "Позитив",
                style = LocalAppTheme.current.styles.chip.positive()
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = AppChipAction10,
                text = "Тёмный маленький",
                style = LocalAppTheme.current.styles.chip.darkSmall()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Unlike the chips above, this one takes no click handler.
            CaptionChip(
                caption = "Заголовок",
                text = "значение"
            )

            // A gap also follows the last item, so the column ends with 16 dp of empty space.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
