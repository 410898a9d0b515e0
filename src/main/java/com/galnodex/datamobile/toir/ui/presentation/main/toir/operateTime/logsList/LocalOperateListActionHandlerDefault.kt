package com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.galnodex.datamobile.toir.ui.presentation.main.toir.operateTime.logsList.handler.OperateListActionHandler

/**
 * Локальное значение композиции с обработчиком действий экрана списка журналов наработки.
 * Без явно предоставленного обработчика обращение к нему завершается ошибкой.
 */
internal val LocalOperateListActionHandler: ProvidableCompositionLocal<OperateListActionHandler> =
    compositionLocalOf {
        // The default runs only when no provider is above the reader, so the screen must supply a
        // handler first.
        error("No OperateListActionHandler provided")
    }
