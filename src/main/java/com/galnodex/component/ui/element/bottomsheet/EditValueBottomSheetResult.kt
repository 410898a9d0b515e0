package com.galnodex.component.ui.element.bottomsheet

/**
 * Класс, который представляет данные результата выбора редактируемого значения на нижней шторке.
 *
 * @param T тип данного результата.
 * @property data данные входных параметров.
 */
data class EditValueBottomSheetResult<T>(val data: T)
