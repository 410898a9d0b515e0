/*
 * Builds a sample column of button variants: three relief buttons in different sizes, a row of two
 * buttons that share its width, a negative outlined button, two OutlinedEditListButton inputs and
 * a button with empty icon slots. Each item is separated from the next by a 32 dp spacer. Every
 * onClick is an empty lambda, so the column only shows how the buttons look. Styles and list
 * spacing are read from LocalAppTheme.current, so they follow whichever theme is provided above
 * this composable.
 */
package com.galnodex.component.ui.element.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.R

/**
 * The ColumnScope receiver means this can only be called inside a Column-scoped lambda, such as
 * the content of AppCardBox.
 */
@Composable
fun ColumnScope.ButtonsColumnContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The LARGE, default and SMALL relief buttons differ only in their style arguments, so the
        // three can be compared directly.
        AppButton(
            text = "Добавить LARGE",
            style = LocalAppTheme.current.styles.button.relief(ButtonSize.LARGE, true),
            trailingIconId = R.drawable.icon_list_indicator,
            onClick = { },
        )
        Spacer(Modifier.height(32.dp))

        // With no arguments, relief() uses its own default parameters, and the label marks that
        // case as the usual size.
        AppButton(
            text = "Добавить USUAL",
            style = LocalAppTheme.current.styles.button.relief(),
            trailingIconId = R.drawable.icon_list_indicator,
            onClick = { },
        )
        Spacer(Modifier.height(32.dp))

        AppButton(
            text = "Добавить SMALL",
            style = LocalAppTheme.current.styles.button.relief(ButtonSize.SMALL, true),
            trailingIconId = R.drawable.icon_list_indicator,
            onClick = { },
        )
        Spacer(Modifier.height(32.dp))

        // Because the row fills the width, the two weight(1f) buttons split what is left after the
        // 8 dp spacer. For example, a 300 dp row gives each button (300 − 8) / 2 = 146 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // isSingleLine = false allows the long label to use more than one line inside its
            // half-width slot.
            AppButton(
                modifier = Modifier.weight(1f),
                text = "Длинная надпись на кнопке",
                isSingleLine = false,
                style = LocalAppTheme.current.styles.button.outlined(),
                onClick = { },
            )

            Spacer(Modifier.size(8.dp))

            AppButton(
                modifier = Modifier.weight(1f),
                text = "Принять",
                style = LocalAppTheme.current.styles.button.positiveFilled(),
                onClick = { },
            )
        }
        Spacer(Modifier.height(32.dp))

        // The listSpacer padding on the top and bottom adds to the 32 dp spacers on either side.
        AppButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalAppTheme.current.sizes.listSpacer,
                    bottom = LocalAppTheme.current.sizes.listSpacer
                ),
            text = "Удалить",
            style = LocalAppTheme.current.styles.button.negativeOutlined(),
            onClick = { },
        )
        Spacer(Modifier.height(32.dp))

        // This call passes an empty text with a placeholder, and the next one passes a text with
        // no placeholder, so both inputs are covered.
        OutlinedEditListButton(
            text = "",
            placeholder = "placeholder",
            trailingIconId = R.drawable.icon_list_indicator,
            onClick = {  },
        )
        Spacer(Modifier.height(32.dp))

        OutlinedEditListButton(
            text = "Удалить",
            trailingIconId = R.drawable.icon_list_indicator,
            onClick = {  },
        )

        Spacer(Modifier.height(32.dp))

        // The icon slots get empty lambdas, which emit no content.
        AppButton(
            text = "Фильтр",
            onClick = {  },
            leadingContent = { },
            trailingContent = { },
        )
    }
}
