/*
 * Holds six internal composable lambdas, each drawing one placeholder element at full available
 * width, inset by the theme's content padding. Because they are values of type @Composable () ->
 * Unit, they can be passed around and invoked wherever a composable slot is accepted.
 */
package com.galnodex.component.ui.element.placeholder

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R

/**
 * Padding is read through LocalAppTheme.current inside the lambda, so it follows the theme
 * provided where the lambda is invoked, not where it is declared.
 */
internal val doScanPlaceholderPreview: @Composable () -> Unit = {
    DoScanPlaceholder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values()),
    )
}

internal val doLoadDataPlaceholderPreview: @Composable () -> Unit = {
    DoLoadDataPlaceholder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values()),
    )
}

internal val dataNotFoundPlaceholderPreview: @Composable () -> Unit = {
    DataNotFoundPlaceholder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values()),
    )
}

internal val hotkeyPlaceholderPreview: @Composable () -> Unit = {
    HotkeyPlaceholder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values()),
    )
}

/**
 * Unlike the others, this builds the generic title-and-subtitle placeholder directly, passing a
 * drawable and hard-coded strings rather than string resources.
 */
internal val pinCodePlaceholderPreview: @Composable () -> Unit = {
    PlaceholderWithTitleSubtitle(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values()),
        imageId = R.drawable.placeholder_pin_code,
        title = "PIN-КОД",
        subtitle = "PIN-код авторизации можно получить в профиле ЛК Cloud",
    )
}

internal val waitPlaceholderPreview: @Composable () -> Unit = {
    WaitPlaceholder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values()),
    )
}
