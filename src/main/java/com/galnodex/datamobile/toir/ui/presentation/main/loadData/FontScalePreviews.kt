package com.galnodex.datamobile.toir.ui.presentation.main.loadData

import androidx.compose.ui.tooling.preview.Preview

/**
 * Аннотация для предпросмотра различных размеров шрифта в Compose.
 * Эта аннотация может быть использована для предпросмотра вашего UI с различными размерами шрифта,
 * что помогает убедиться в корректном отображении текста при изменении настроек доступности.
 */
@Preview(
    name = "font scale 0.5",
    group = "font scales",
    fontScale = 0.5f
)
@Preview(
    name = "font scale 1",
    group = "font scales",
    fontScale = 1f
)
@Preview(
    name = "font scale 1.5",
    group = "font scales",
    fontScale = 1.5f
)
@Preview(
    name = "font scale 2",
    group = "font scales",
    fontScale = 2f
)
/**
 * Applying this annotation to a composable gives four previews in the "font scales" group, at 0.5,
 * 1, 1.5 and 2 times the font size.
 */
annotation class FontScalePreviews
