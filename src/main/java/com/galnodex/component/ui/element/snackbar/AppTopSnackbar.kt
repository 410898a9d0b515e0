/*
 * Draws a top-of-screen notification bar whose look depends on the type in
 * `NotificationSnackbarParams`. That type chooses both the theme background and the leading icon.
 * `AppTopSnackbar` builds the shadowed background container and hands the params and optional
 * callback to `MessageContent`. `MessageContent` lays out the icon and message, and adds
 * `ActionButton` only when a callback is given. Whether the callback is present also decides the
 * end padding of the row and the text.
 */
package com.galnodex.component.ui.element.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.text.AppText

/**
 * A composable function for displaying a app top snackbar on the screen.
 *
 * @param modifier The [Modifier] for customizing the appearance or behavior of the snackbar.
 * @param params The [NotificationSnackbarParams] containing the message and style information for the snackbar.
 * @param onActionClicked (Optional) Callback for the action button; the button is shown only when it is set.
 * @param contentPadding (Optional) The [PaddingValues] for specifying padding around the content of the snackbar.
 */
@Composable
fun AppTopSnackbar(
    modifier: Modifier,
    params: NotificationSnackbarParams,
    onActionClicked: (() -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    val theme = LocalAppTheme.current
    // This `when` is used as an expression without an `else`, so it must cover every Type value,
    // and adding a new type needs a new branch here and in the icon selection below.
    val backgroundModifier = when (params.type) {
        NotificationSnackbarParams.Type.SUCCESS -> {
            theme.styles.snackbarStyles.success().run {
                // Only the success branch reads `backgroundBrush`: it uses the brush when it is
                // non-null and falls back to the solid `backgroundColor` otherwise.
                backgroundBrush?.let { Modifier.background(it) } ?: Modifier.background(
                    backgroundColor
                )
            }
        }

        NotificationSnackbarParams.Type.WARNING -> {
            theme.styles.snackbarStyles.warning().run {
                Modifier.background(backgroundColor)
            }
        }

        NotificationSnackbarParams.Type.ERROR -> {
            theme.styles.snackbarStyles.error().run {
                Modifier.background(backgroundColor)
            }
        }
    }
    // The shadow comes before the background in the chain, and `clip = true` clips the later
    // drawing, so the background is confined to the shadowed shape.
    Box(
        modifier = modifier
            .shadow(theme.sizes.elevation.snackbar, clip = true)
            .then(backgroundModifier)
    ) {
        // `contentPadding` is applied inside the coloured box, so the background also fills the
        // padded area around the message.
        Box(modifier = Modifier.padding(contentPadding)) {
            MessageContent(params, onActionClicked)
        }
    }
}

@Composable
private fun MessageContent(
    params: NotificationSnackbarParams,
    onActionClicked: (() -> Unit)? = null
) {
    // With an action, the end padding is 0dp so the icon button reaches the edge. Without one, the
    // 12dp end padding mirrors the start.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(start = 12.dp, end = if (onActionClicked != null) 0.dp else 12.dp)
            .fillMaxWidth(),
    ) {
        // `weight(1f)` gives the icon and text all the width left after the action button takes
        // its own size.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 12.dp, bottom = 12.dp)
                .weight(1f)
        ) {
            val iconRes = when (params.type) {
                NotificationSnackbarParams.Type.SUCCESS -> R.drawable.icon_checkbox_circle_fill
                NotificationSnackbarParams.Type.WARNING -> R.drawable.icon_circle_eye_fill
                NotificationSnackbarParams.Type.ERROR -> R.drawable.icon_circle_exclamation_mark
            }
            // `contentDescription` is null, so screen readers skip the icon and only the message
            // text is announced.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
            // Without an action, the text gets 8dp on both sides; with an action, only the start
            // padding is kept. Long messages stop at two lines and are clipped with no ellipsis.
            AppText(
                text = params.message,
                modifier = Modifier
                    .then(
                        if (onActionClicked != null) Modifier.padding(start = 8.dp)
                        else Modifier.padding(horizontal = 8.dp)
                    )
                    .weight(1f),
                style = MaterialTheme.typography.h5,
                color = Color.White,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Clip,
                maxLines = 2
            )
        }

        // A null callback adds no button at all, rather than a disabled one.
        onActionClicked?.let { action ->
            ActionButton(action)
        }
    }
}

@Composable
private fun ActionButton(onActionClicked: () -> Unit) {
    // A tap calls the given callback directly, and the arrow icon has no content description.
    IconButton(
        onClick = onActionClicked,
        content = {
            Icon(
                painter = painterResource(R.drawable.icon_arrow_go_forward_fill),
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}
