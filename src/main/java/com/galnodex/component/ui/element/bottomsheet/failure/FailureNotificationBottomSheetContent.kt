/*
 * Renders the body of a failure notification bottom sheet as a top-aligned column. It shows the
 * description, then an expandable details caption, then an optional close button, and each part
 * appears only when its data is present. Colours and button style come from the current app theme.
 */
package com.galnodex.component.ui.element.bottomsheet.failure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnodex.component.domain.FailureNotification
import com.galnodex.component.theme.localAppTheme
import com.galnodex.component.theme.localResources
import com.galnodex.component.ui.R
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.text.AppText
import com.galnodex.component.ui.element.text.CaptionExpandText
import com.galnodex.component.ui.element.text.TextWithChips

@Composable
fun FailureNotificationBottomSheetContent(
    failureResult: FailureNotification,
    onActionClicked: (() -> Unit)?,
) {
    val theme = localAppTheme.current

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val descriptionValues = failureResult.descriptionValues
        // A null or empty value list falls back to plain hint-coloured text, and a null
        // description shows as an empty string in both branches.
        if (descriptionValues.isNullOrEmpty()) {
            AppText(
                text = failureResult.description ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = theme.colors.hint,
            )
        } else {
            TextWithChips(
                text = failureResult.description ?: "",
                values = descriptionValues,
            )
        }
        failureResult.detailsMessage?.let {
            // A null or empty details message leaves out the caption, so no extra top padding is
            // added.
            if (it.isNotEmpty()) {
                CaptionExpandText(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }
        // With no callback the close button is not drawn, and the column ends at the description
        // or details.
        onActionClicked?.let {
            AppButton(
                text = localResources.current.getString(R.string.action_close),
                style = theme.styles.button.negativeOutlined(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                onClick = it,
            )
        }
    }
}
