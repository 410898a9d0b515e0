package com.galnodex.component.ui.element.layout

import androidx.compose.runtime.Composable

/**
 * Receiver for declaring blocks. In CircularLayoutScopeImpl only the latest call of each function
 * is kept.
 */
interface CircularLayoutScope {

    /** Добавление блоков для круговой компоновки
     * @param count количество блоков компоновки
     * @param itemContent компоновка блока компоновки
     * */
    fun artItems(count: Int, itemContent: @Composable CircularLayoutScope.(index: Int) -> Unit)

    /** Добавление центрального блок
     * @param centerContent основная компоновка блока компоновки
     */
    fun centerItem(centerContent: @Composable CircularLayoutScope.() -> Unit)
}
