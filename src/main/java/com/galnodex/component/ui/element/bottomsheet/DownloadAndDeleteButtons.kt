/*
 * Stacks two full-width themed buttons in a column: a filled positive one above an outlined
 * negative one, both with empty click handlers.
 */
package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.button.AppButton

internal val DownloadAndDeleteButtons: @Composable () -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(LocalAppTheme.current.paddings.content.values())
    ) {
        // The theme's content padding is applied to the column and again to each button, so the
        // buttons are inset by both.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppTheme.current.paddings.content.values()),
            text = "Выгрузить",
            onClick = {},
            style = LocalAppTheme.current.styles.button.positiveFilled()
        )
        // Second child of the Column, so it sits below the first button.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppTheme.current.paddings.content.values()),
            text = "Удалить",
            onClick = {},
            style = LocalAppTheme.current.styles.button.negativeOutlined()
        )
    }
}
