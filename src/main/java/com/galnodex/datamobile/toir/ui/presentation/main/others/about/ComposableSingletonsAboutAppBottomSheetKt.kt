package com.galnodex.datamobile.toir.ui.presentation.main.others.about

import androidx.compose.runtime.Composable
import com.galnodex.datamobile.toir.theme.preview.PreviewHelper

/**
 * Keeps the preview lambda in one object, so the same instance is reused.
 */
object ComposableSingletonsAboutAppBottomSheetKt {
    // Содержимое превью: BottomSheetContent с пустыми обработчиками
    internal val lambda1: @Composable PreviewHelper.PreviewHelperData.() -> Unit = {
        BottomSheetContent({}, {})
    }
}
