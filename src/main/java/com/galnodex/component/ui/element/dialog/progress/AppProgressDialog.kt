/*
 * Compose UI for a progress dialog that the user cannot dismiss. AppProgressDialog opens a
 * full-width Dialog and wraps whatever content it is given in a themed, rounded card.
 * ProgressDialogContent builds a body for that card: an optional title, a text-and-progress area,
 * and an optional action button. ProgressContent hands the text and progress value to
 * AppProgressWithText.
 */
package com.galnodex.component.ui.element.dialog.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.indicator.AppProgressWithText
import com.galnodex.component.ui.element.text.TitleText

@Composable
fun AppProgressDialog(
    content: @Composable () -> Unit,
) {
    val theme = LocalAppTheme.current
    // The empty onDismissRequest means back presses and outside taps do not close the dialog, so
    // the caller must stop composing it. Turning off usePlatformDefaultWidth lets fillMaxWidth
    // span the window. In the chain below, the outer padding comes before the background, so that
    // margin stays unpainted, while the inner padding comes after it and insets the content inside
    // the card.
    Dialog(onDismissRequest = { }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Main container
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(theme.paddings.outerProgressDialog)
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, placeable.height) {
                        placeable.place(0, 0)
                    }
                }
                .background(
                    LocalAppTheme.current.colors.material.background,
                    RoundedCornerShape(theme.sizes.corner.progressDialog)
                ).padding(theme.paddings.innerProgressDialog),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}


/**
 * The body is laid out top to bottom as title, progress area and button, with only horizontal
 * padding taken from the theme's card paddings.
 */
@Composable
fun ProgressDialogContent(
    title: String?,
    text: String?,
    action: Pair<String, () -> Unit>? = null,
    progress: Float? = null
) {
    val theme = LocalAppTheme.current
    val progressDialogCardPaddings = theme.paddings.progressDialogCardPaddings

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                PaddingValues(
                    start = progressDialogCardPaddings.start,
                    end = progressDialogCardPaddings.end,
                )
            ),
    ) {
        // A null or empty title skips both the title and its 8dp spacer.
        if (!title.isNullOrEmpty()) {
            Column {
                TitleText(text = title)
                Spacer(Modifier.height(8.dp))
            }
        }

        // weight with fill = false lets this area shrink when space is short, so the button stays
        // visible, without forcing it to fill leftover height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(weight = 1f, fill = false),
            contentAlignment = Alignment.TopStart
        ) {
            ProgressContent(text, progress)
        }

        // The pair's first value is the button label and its second is the click callback.
        if (action != null)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Spacer(Modifier.height(4.dp))

                AppButton(text = action.first, onClick = { action.second() })
            }
    }
}

@Composable
private fun ProgressContent(text: String?, progress: Float? = null) {
    // A null text is passed as an empty string, while progress is forwarded unchanged, including
    // null.
    AppProgressWithText(
        progress = progress,
        modifier = Modifier
            .fillMaxWidth()
            .padding(2.dp),
        text = text ?: "",
    )
}
