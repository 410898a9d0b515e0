/*
 * Renders the outlined bottom-sheet button that starts taking a photo, showing a camera icon next
 * to a localized label. The caller supplies the layout modifier and the click action.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.license.handler

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.ui.element.bottomsheet.BottomSheetButtonContent
import com.galnodex.datamobile.toir.R

/**
 * The label comes from the passed ResourcesProvider, while the icon is loaded with
 * painterResource. The outlined style is read once for the button and once for the icon tint, so
 * the two stay in step.
 */
@Composable
internal fun DoPhotoButton(
    modifier: Modifier,
    onClick: () -> Unit,
    resourcesProvider: ResourcesProvider,
) {
    // The icon has no content description because the button text already names the action. The
    // tint follows the outlined style's icon colour.
    BottomSheetButtonContent(
        modifier = modifier,
        text = resourcesProvider.getString(R.string.action_do_photo),
        style = AppTheme.style.button.outlined(),
        icon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_cam),
                contentDescription = null,
                tint = AppTheme.style.button.outlined().iconColor,
                modifier = Modifier.size(18.dp)
            )
        },
        onClick = onClick
    )

}
