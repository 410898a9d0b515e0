package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler

/**
 * Вміст картки зі значенням напрацювання.
 *
 * Містить вибір одиниці виміру, коментар та кнопку фото.
 *
 * Emits the card's children into the caller's column, so the order of calls here is their
 * top-to-bottom order on screen. Nothing is stored between compositions; every value is read from
 * screenState.
 */
@Composable
internal fun ColumnScope.EnterOperateTimeScreenCardContent(
    resources: ResourcesProvider,
    state: EnterOperateTimeScreenState,
    eventHandler: EnterOperateTimeActionHandler,
) {
    TitleText(text = resources.getString(R.string.title_operate_value))
    TitleSpacer()

    // Одиниця виміру
    HintText(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        text = resources.getString(R.string.title_measure),
    )
    // With no measure selected, the field receives an empty string rather than null.
    OutlinedEditListButton(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        contentModifier = Modifier.fillMaxWidth(),
        text = state.selectedMeasure?.name.orEmpty(),
        placeholder = resources.getString(R.string.placeholder_list_button_select_value),
        size = ButtonSize.SMALL,
        // Each click sends RequestShowSelectMeasure.
        onClick = { eventHandler.handle(EnterOperateTimeScreenAction.RequestShowSelectMeasure) }
    )

    // Текст коментарія
    HintText(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        text = resources.getString(R.string.title_comment),
    )
    // A null comment is passed on as an empty string.
    OutlinedEditValueButton(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        contentModifier = Modifier.fillMaxWidth(),
        text = state.comment.orEmpty(),
        textAlign = TextAlign.Start,
        placeholder = resources.getString(R.string.placeholder_edit_button_edit_value),
        size = ButtonSize.SMALL,
        // Each click sends ShowInputComment.
        onClick = { eventHandler.handle(EnterOperateTimeScreenAction.ShowInputComment) }
    )

    // Кнопка ФОТО
    Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

    // The outlined small style is computed once and handed only to the photo icon; the button
    // call itself takes no style argument.
    val buttonStyle = AppTheme.style.button.outlined(ButtonSize.SMALL)
    AppButton(
        modifier = Modifier.fillMaxWidth(),
        text = resources.getString(R.string.title_operate_log_info_photo),
        // Icon-only add-image icon. Tint, background and size all come from the outlined style.
        leadingContent = {
            ButtonIcon(
                iconId = R.drawable.icon_add_image_no_background,
                contentColor = buttonStyle.textColor,
                iconBackground = buttonStyle.iconBackground,
                size = buttonStyle.size
            )
        },
        trailingContent = {
            // The counter chip is hidden when the photo list is empty.
            AnimatedVisibility(visible = state.operationPhotos.isNotEmpty()) {
                AppChip(
                    modifier = Modifier.align(Alignment.End).wrapContentHeight(),
                    text = state.operationPhotos.size.toString(),
                    style = AppTheme.style.chip.grayCounter(),
                )
            }
        },
        onClick = {
            // Does nothing unless the operate log is present; the log id becomes the images'
            // parent id.
            val operateLog = state.operateLog ?: return@AppButton
            eventHandler.handle(
                EnterOperateTimeScreenAction.ShowImages(
                    images = state.operationPhotos,
                    itemId = operateLog.id,
                    imageSource = ExchangeItemSource.OperationItem.ToirOperateLog
                )
            )
        },
    )
}
