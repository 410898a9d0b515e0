/*
 * Renders the defect part of the register-defect form inside a column: a title, labelled buttons
 * for defect type, description and comment, and a photo button with a counter. Each button shows
 * the current value from screenState. On click, each button only sends a
 * RegisterDefectScreenAction to actionHandler and changes nothing itself. The shown values
 * therefore change only when a new screenState reaches this composable.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.ButtonIcon
import com.galnodex.component.ui.element.button.OutlinedEditListButton
import com.galnodex.component.ui.element.button.OutlinedEditValueButton
import com.galnodex.component.ui.element.chip.AppChip
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.domain.enums.ExchangeItemSource
import com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.operation.handler.RegisterDefectActionHandler

/**
 * As a ColumnScope extension it can be placed only inside a Column, and its children stack
 * vertically in the order written here. It keeps no state of its own and reads everything from
 * screenState on each recomposition.
 */
@Composable
internal fun ColumnScope.DefectContentSection(
    resourcesProvider: ResourcesProvider,
    screenState: RegisterDefectScreenState,
    actionHandler: RegisterDefectActionHandler
) {
    // TITLE
    TitleText(text = resourcesProvider.getString(R.string.title_defect))
    TitleSpacer()

    // DEFECT TYPE
    HintText(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        text = resourcesProvider.getString(R.string.title_defect_type),
    )
    // With no selected type, the null name becomes an empty string, so the placeholder is shown.
    // Clicking asks the handler to show the type picker; no choice is made here.
    OutlinedEditListButton(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        contentModifier = Modifier.fillMaxWidth(),
        text = screenState.selectedDefectType?.name.orEmpty(),
        onClick = { actionHandler.handle(RegisterDefectScreenAction.RequestShowSelectDefectType) },
        placeholder = resourcesProvider.getString(R.string.placeholder_list_button_select_value),
        size = ButtonSize.SMALL,
    )

    // DEFECT DESCRIPTION
    HintText(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        text = resourcesProvider.getString(R.string.title_register_defect_defect_description),
    )
    // A null description turns into an empty string and shows the placeholder. Editing happens
    // outside this composable, after the ShowEditDescription action is handled.
    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        contentModifier = Modifier.fillMaxWidth(),
        text = screenState.description.orEmpty(),
        onClick = { actionHandler.handle(RegisterDefectScreenAction.ShowEditDescription) },
        size = ButtonSize.SMALL,
        placeholder = resourcesProvider.getString(R.string.placeholder_edit_button_edit_value),
    )

    // COMMENT
    HintText(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        text = resourcesProvider.getString(R.string.title_register_defect_comment),
    )
    // Works like the description button but sends ShowEditComment. Unlike the description button,
    // it sets its text alignment to Start explicitly.
    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        contentModifier = Modifier.fillMaxWidth(),
        text = screenState.comment.orEmpty(),
        onClick = { actionHandler.handle(RegisterDefectScreenAction.ShowEditComment) },
        textAlign = TextAlign.Start,
        size = ButtonSize.SMALL,
        placeholder = resourcesProvider.getString(R.string.placeholder_edit_button_edit_value),
    )

    // PHOTO
    Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))
    // The style is read once so the leading icon can take its text color, icon background and size
    // from the same small outlined style.
    val photoListButtonStyle = AppTheme.style.button.outlined(
        size = ButtonSize.SMALL
    )
    // A null photo list counts as 0 for the counter. The click is ignored when defectLog or
    // operationPhotos is null. An empty but present list still sends ShowImages with the log's id
    // and the ToirDefectLog source.
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resourcesProvider.getString(R.string.title_defect_info_photo),
        leadingContent = {
            ButtonIcon(
                iconId = R.drawable.icon_add_image_no_background,
                contentColor = photoListButtonStyle.textColor,
                iconBackground = photoListButtonStyle.iconBackground,
                size = photoListButtonStyle.size
            )
        },
        trailingContent = {
            val photosCount = screenState.operationPhotos?.size ?: 0
            AnimatedVisibility(
                visible = photosCount > 0
            ) {
                // The chip is visible only when the count is above zero, so 3 photos shows "3". A
                // null or empty list hides the chip, and the change is animated by
                // AnimatedVisibility.
                AppChip(
                    modifier = Modifier.align(Alignment.End).wrapContentHeight(),
                    text = photosCount.toString(),
                    style = AppTheme.style.chip.grayCounter(),
                )
            }
        },
        onClick = {
            screenState.defectLog?.let { defectLog ->
                screenState.operationPhotos?.let { operationPhotos ->
                    actionHandler.handle(
                        RegisterDefectScreenAction.ShowImages(
                            images = operationPhotos,
                            itemId = defectLog.id,
                            imageSource = ExchangeItemSource.OperationItem.ToirDefectLog,
                        )
                    )
                }
            }
        },
    )
}
