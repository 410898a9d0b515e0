package com.galnodex.component.ui.element.bottomsheet

/**
 * Класс, который представляет данные результата выбора элемент на нижней шторке.
 *
 * @param T тип данного результата.
 * @property index выбранный индекс из списка значений .
 * @property data данные выбранного элемента.
 */
data class FlowListBottomSheetResult<T>(val index: Int?, val data: T?)
