package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import com.galnodex.component.utils.Validator

/**
 * Функция обработки клика по элементу списка.
 *
 * @property canBeEmpty Флаг, указывающий, может ли выбор быть пустым.
 * @property selectedItemPositionState Состояние выбранного элемента.
 * @property index Индекс элемента.
 * @property onSelect Коллбек, вызываемый при выборе элемента.
 * @property values Список значений для выбора.
 * @property validators Список валидаторов для проверки выбранного значения.
 * @property dataState Состояние данных (ошибка, предупреждение и т.д).
 */
@Immutable
internal class VerticalListItemClick<T>(
    private val canBeEmpty: Boolean,
    private val selectedItemPositionState: MutableState<Int?>?,
    private val index: Int,
    private val onSelect: ((Int, T) -> Unit)?,
    private val values: List<T>,
    private val validators: List<Validator<T>>?,
    private val dataState: MutableState<BottomSheetData>
) : () -> Unit {
    /**
     * Этот метод вызывается при нажатии на элемент списка, чтобы обновить состояние и вызвать соответствующие коллбэки.
     */
    override fun invoke() {
        // Если выбор может быть пустым и текущий элемент уже выбран, то отменяем выбор, если нет - то выбираем текущий элемент.
        if (canBeEmpty && selectedItemPositionState?.value == this.index) {
            // After deselecting, onSelect gets position -1 with the tapped value, as in the flow
            // list, and the validators are skipped: an empty choice is allowed here.
            selectedItemPositionState?.value = null
            this.dataState.value = BottomSheetData(state = BottomSheetDataState.SUCCESS)
            this.onSelect?.invoke(-1, this.values[this.index])
            return
        } else {
            // When canBeEmpty is false, tapping the selected item again keeps it selected and
            // fires the callbacks again.
            selectedItemPositionState?.value = this.index
        }

        // Вызываем коллбэк, если он предоставлен, передавая ему индекс и значение выбранного элемента.
        this.onSelect?.invoke(this.index, this.values[this.index])

        // Проходим по списку валидаторов (если он существует) и валидируем выбранное значение.
        this.validators?.forEach { validator ->
            val result = validator.validate(this.values[this.index])
            // Each validator overwrites dataState until the first WARNING or ERROR, which stops the
            // loop, so ERROR from the first and SUCCESS from the second ends as ERROR. A null or
            // empty list leaves dataState unchanged.
            when (result.state) {
                Validator.ValidateResultState.SUCCESS -> { // Если валидация успешна.
                    this.dataState.value = BottomSheetData(state = BottomSheetDataState.SUCCESS)
                }

                Validator.ValidateResultState.WARNING -> { // Если есть предупреждение.
                    this.dataState.value = BottomSheetData(
                        state = BottomSheetDataState.WARNING,
                        errorMessage = result.error
                    )
                }

                Validator.ValidateResultState.ERROR -> { // Если произошла ошибка валидации.
                    this.dataState.value = BottomSheetData(
                        state = BottomSheetDataState.ERROR,
                        errorMessage = result.error
                    )
                }
            }
            if (result.state != Validator.ValidateResultState.SUCCESS) return
        }
    }
}
