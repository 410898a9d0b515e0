package com.galnodex.datamobile.toir.ui.presentation.welcome

import androidx.compose.ui.unit.IntSize

/**
 * Обработчик изменений размеров пейджера.
 *
 * @param [pagerWidth] текущая ширина пейджера.
 * @param [setPagerWidth] функция установки ширины пейджера.
 */
internal fun pagerWidthListener(
    pagerWidth: Int?,
    setPagerWidth: (Int) -> Unit,
): (IntSize) -> Unit = { intSize: IntSize ->
    if (pagerWidth == null || pagerWidth != intSize.width) {
        // The width is passed on only when it differs from the width captured when the lambda was
        // built, including the first measure while that width is null.
        setPagerWidth(intSize.width)
    }
}
