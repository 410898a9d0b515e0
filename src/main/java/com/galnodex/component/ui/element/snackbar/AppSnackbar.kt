/*
 * Draws a rounded notification bar whose background, icon and optional trailing button all depend
 * on the NotificationSnackbarParams type and message. AppSnackbar picks a background modifier from
 * the theme's snackbar styles for that type and layers it over a shadow on the caller's modifier.
 * It then hands the params to MessageContent, which lays out the icon, the message and the button.
 * Whether onActionClicked is null decides both if the button appears and which end paddings the
 * row and text use.
 */
package com.galnodex.component.ui.element.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.theme.LocalAppTheme
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.text.AppText

/**
 * The caller's modifier comes first in the chain, so its size and placement apply before the
 * shadow and background; the default RoundedCornerShape(50) sets each corner to half the smaller
 * side, giving fully rounded ends.
 */
@Composable
fun AppSnackbar(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(50),
    params: NotificationSnackbarParams,
    onActionClicked: (() -> Unit)? = null,
) {
    val appTheme = LocalAppTheme.current

    // The when covers all three types, so every snackbar gets exactly one background modifier.
    val backgroundModifier = when (params.type) {
        // For SUCCESS a non-null backgroundBrush wins over backgroundColor, and only that brush
        // branch passes the shape to background.
        NotificationSnackbarParams.Type.SUCCESS -> appTheme.styles.snackbarStyles.success().let {
            if (it.backgroundBrush != null) Modifier.background(
                brush = it.backgroundBrush,
                shape = shape
            ) else Modifier.background(
                color = it.backgroundColor
            )
        }
        // The WARNING and ERROR colour backgrounds get no shape of their own and take their
        // rounded outline from the clip applied by shadow.
        NotificationSnackbarParams.Type.WARNING -> Modifier.background(
            color = appTheme.styles.snackbarStyles.warning().backgroundColor
        )
        NotificationSnackbarParams.Type.ERROR -> Modifier.background(
            color = appTheme.styles.snackbarStyles.error().backgroundColor
        )
    }

    // shadow runs before then(backgroundModifier), so clip = true clips the background to the
    // shape while the elevation shadow is drawn outside it.
    Box(
        modifier = modifier
            .shadow(
                elevation = appTheme.sizes.elevation.snackbar,
                shape = shape,
                clip = true,
            )
            .then(backgroundModifier),
        content = {
            MessageContent(
                params = params,
                onActionClicked = onActionClicked,
            )
        },
    )
}

// Компоненты
// ---------------------------------------------------------------------------------------------------------------------

@Composable
private fun MessageContent(
    params: NotificationSnackbarParams,
    onActionClicked: (() -> Unit)? = null,
) {
    // With a button the end padding drops to 0.dp so the button sits at the edge; without one both
    // sides get 12.dp.
    Row(
        modifier = Modifier
            .padding(
                start = 12.dp,
                end = if (onActionClicked != null) 0.dp else 12.dp
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Row(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 12.dp
                    )
                    .weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    val iconId = when (params.type) {
                        // Each type maps to its own drawable, always tinted white and with a null
                        // contentDescription, so the icon adds nothing for accessibility services.
                        NotificationSnackbarParams.Type.ERROR -> R.drawable.icon_circle_exclamation_mark
                        NotificationSnackbarParams.Type.WARNING -> R.drawable.icon_circle_eye_fill
                        NotificationSnackbarParams.Type.SUCCESS -> R.drawable.icon_checkbox_circle_fill
                    }

                    Icon(
                        painter = painterResource(iconId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color.White
                    )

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
                        maxLines = 2,
                    )
                },
            )

            if (onActionClicked != null)
                ActionButton(
                    onClick = onActionClicked
                )
        },
    )
}

/**
 * Forwards onClick to a Material IconButton and passes it an empty content lambda.
 */
@Composable
private fun ActionButton(
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        content = {
        }
    )
}

// ---------------------------------------------------------------------------------------------------------------------
