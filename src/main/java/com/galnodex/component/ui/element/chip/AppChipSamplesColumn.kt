/*
 * Lays out a fixed vertical list of AppChip samples, then one CaptionChip, as content for the chip
 * samples card. Each AppChip gets its own click object from this package, and most take a style
 * from LocalAppTheme's chip styles, read during composition. The lambda has a ColumnScope
 * receiver, so it can only be called from a column-scoped caller.
 */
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

internal object AppChipSamplesColumn {
    // Card content showing the chip variants one below the other
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // These first three chips pass no style and differ only in which icons they show:
            // both, trailing only, or leading only.
            AppChip(
                onClick = BothIconsChipSampleClick,
                text = "Добавить",
                leadingIconId = R.drawable.icon_arrow_down,
                trailingIconId = R.drawable.icon_arrow_up
            )

            // Every gap between samples is the same 16dp spacer.
            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = TrailingPlusChipSampleClick,
                text = "Добавить",
                trailingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = LeadingPlusChipSampleClick,
                text = "Добавить",
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Passes the theme's default() style explicitly with the same leading plus icon as the
            // chip above, which sets no style of its own.
            AppChip(
                onClick = DefaultStyleChipSampleClick,
                text = "Добавить",
                style = LocalAppTheme.current.styles.chip.default(),
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The next two chips change the style and size together (relief SMALL, gray LARGE) but
            // keep the same text and icon.
            AppChip(
                onClick = SmallReliefChipSampleClick,
                text = "Добавить",
                style = LocalAppTheme.current.styles.chip.relief(size = ChipSize.SMALL),
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = LargeGrayChipSampleClick,
                text = "Добавить",
                style = LocalAppTheme.current.styles.chip.gray(size = ChipSize.LARGE),
                leadingIconId = R.drawable.icon_button_plus
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The checked state is a fixed literal and both click objects do nothing, so these two
            // chips never toggle. Both are LARGE and differ only in isChecked.
            AppChip(
                onClick = UncheckedChipSampleClick,
                text = "Выключен",
                style = LocalAppTheme.current.styles.chip.checkable(isChecked = false, size = ChipSize.LARGE)
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = CheckedChipSampleClick,
                text = "Включен",
                style = LocalAppTheme.current.styles.chip.checkable(isChecked = true, size = ChipSize.LARGE)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // positive() and darkSmall() take no arguments, and these chips show no icons.
            AppChip(
                onClick = PositiveChipSampleClick,
                text = "Позитив",
                style = LocalAppTheme.current.styles.chip.positive()
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppChip(
                onClick = DarkSmallChipSampleClick,
                text = "Тёмный маленький",
                style = LocalAppTheme.current.styles.chip.darkSmall()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // CaptionChip gets a caption and a value text but no click handler.
            CaptionChip(
                caption = "Заголовок",
                text = "значение"
            )

            // This spacer follows the last sample, so it adds 16dp at the bottom.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
