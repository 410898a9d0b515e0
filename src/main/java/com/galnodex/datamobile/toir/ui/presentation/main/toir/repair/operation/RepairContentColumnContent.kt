package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.component.theme.AppTheme
import com.galnodex.component.theme.style.button.ButtonSize
import com.galnodex.component.ui.element.button.AppButton
import com.galnodex.component.ui.element.divider.TitleSpacer
import com.galnodex.component.ui.element.text.TitleText
import com.galnodex.datamobile.toir.R
import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.operation.handler.RepairActionHandler

/**
 * Содержимое колонки ремонтной операции
 */
internal class RepairContentColumnContent(
    private val resourcesProvider: ResourcesProvider,
    private val screenState: RepairScreenState,
    private val isDocHasTask: MutableState<Boolean>,
    private val actionHandler: RepairActionHandler,
) {
    /**
     * Draws the repair section into the caller's column. isDocInWork decides whether fields are
     * editable and whether the photo button is shown.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) = with(columnScope) {
        val isEnabled = screenState.isDocInWork
        TitleText(
            text = resourcesProvider.getString(R.string.title_repair)
        )
        TitleSpacer()

        // Тип ремонта
        RepairTypeItem(
            editable = isEnabled,
            isDocHasTask = isDocHasTask.value,
            repairType = screenState.selectedRepairType?.name,
        )
        // Виды дефекта
        if (!isDocHasTask.value) {
            // Defect type is shown only for a document without a task. Reading isDocHasTask.value
            // here recomposes the section when that state changes.
            DefectTypeItem(
                editable = isEnabled,
                defectType = screenState.selectedDefectLog
            )
        }

        // Отображаем комментарий только для документа в работе или если комментарий не пуст
        if (isEnabled || !screenState.comment.isNullOrEmpty()) {
            // On a document not in work, a null or empty comment hides the field entirely rather
            // than showing a blank read-only one.
            CommentItem(
                editable = isEnabled,
                comment = screenState.comment,
            )
        }

        // Кнопка фотографирования дефекта (только для документа в работе)
        if (isEnabled) {
            // The spacer is added together with the button, so a document not in work ends without
            // a trailing gap.
            Spacer(modifier = Modifier.height(AppTheme.sizes.listSpacer))

            // Предустановим стиль контурной кнопки
            val outlinedStyle = AppTheme.style.button.outlined(size = ButtonSize.SMALL)

            // Кнопка перехода к просмотру фотографий
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = resourcesProvider.getString(R.string.title_repair_info_photo),
                onClick = RepairContentPhotoClick(screenState, actionHandler),
                leadingIcon = RepairContentPhotoLeadingIcon(outlinedStyle),
                textLeadingIcon = RepairContentPhotoIcon(columnScope, screenState)
            )
        }
    }
}
