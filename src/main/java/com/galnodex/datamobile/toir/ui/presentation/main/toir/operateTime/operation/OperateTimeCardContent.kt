package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.button.OutlinedEditListButton
import com.galnodex.component.ui.element.button.OutlinedEditValueButton
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.HintText
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.operation.handler.EnterOperateTimeActionHandler

/**
 * Вміст картки зі значенням напрацювання.
 *
 * Містить вибір одиниці виміру, коментар та кнопку фото.
 */
internal class OperateTimeCardContent(
    private val resourcesProvider: ResourcesProvider,
    private val screenState: EnterOperateTimeScreenState,
    private val actionHandler: EnterOperateTimeActionHandler,
) {
    /**
     * Emits the card's children into the caller's column through `with`, so the order of calls
     * here is their top-to-bottom order on screen. Nothing is stored between compositions; every
     * value is read from screenState.
     */
    @Composable
    operator fun invoke(appCardBox: ColumnScope) = with(appCardBox) {
        TitleText(text = resourcesProvider.getString(R.string.title_operate_value))
        TitleSpacer()

        // Одиниця виміру
        HintText(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            text = resourcesProvider.getString(R.string.title_measure),
        )
        // With no measure selected, the field receives an empty string rather than null.
        OutlinedEditListButton(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            fieldModifier = Modifier.fillMaxWidth(),
            textValue = screenState.selectedMeasure?.name.orEmpty(),
            placeholder = resourcesProvider.getString(R.string.placeholder_list_button_select_value),
            buttonSize = ButtonSize.SMALL,
            onClickCard = MeasureClickHandler(actionHandler)
        )

        // Текст коментарія
        HintText(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            text = resourcesProvider.getString(R.string.title_comment),
        )
        // A null comment is passed on as an empty string.
        OutlinedEditValueButton(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            fieldModifier = Modifier.fillMaxWidth(),
            textValue = screenState.comment.orEmpty(),
            textAlign = TextAlign.Start,
            placeholder = resourcesProvider.getString(R.string.placeholder_edit_button_edit_value),
            buttonSize = ButtonSize.SMALL,
            onClickCard = CommentClickHandler(actionHandler)
        )

        // Кнопка ФОТО
        Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

        // The outlined small style is computed once and handed only to the photo icon; the button
        // call itself takes no style argument.
        val buttonStyles = AppTheme.style.button.outlined(ButtonSize.SMALL)
        // The label is given this column scope and the screen state, and the click handler is
        // built from the same state and action handler.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = resourcesProvider.getString(R.string.title_operate_log_info_photo),
            leadingIcon = PhotoIcon(buttonStyles),
            content = PhotoLabel(this, screenState),
            onClick = PhotoClickHandler(screenState, actionHandler),
        )
    }
}
