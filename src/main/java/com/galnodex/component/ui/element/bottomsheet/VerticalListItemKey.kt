package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Immutable

/**
 * Функция генерирует уникальный ключ для каждого элемента списка.
 *
 * @property key Функция для генерации ключа.
 * @property items Список значений для генерации ключа.
 */
@Immutable
internal class VerticalListItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * Этот метод вызывается для генерации уникального ключа для элемента списка по его индексу.
     */
    override fun invoke(index: Int): Any = this.key(index, this.items[index])
}
