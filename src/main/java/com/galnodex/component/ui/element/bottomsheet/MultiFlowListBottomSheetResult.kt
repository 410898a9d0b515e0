package com.galnodex.component.ui.element.bottomsheet

/**
 * Класс, который представляет данные результата выбора элемента на нижней шторке.
 *
 * @param T тип данного результата.
 * @property selectedIndexes индексы выбранных значений.
 * @property values исходные данные входных значений.
 * @property selectedValues выбранные значения.
 */
data class MultiFlowListBottomSheetResult<T>(
    val selectedIndexes: List<Int>?,
    val selectedValues: List<T>?,
    val values: List<T>,
)
