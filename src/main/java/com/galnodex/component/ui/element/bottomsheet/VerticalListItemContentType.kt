package com.galnodex.component.ui.element.bottomsheet

import androidx.compose.runtime.Immutable

/**
 * Функция для определения типа контента для элемента списка в LazyColumn.
 *
 * @property items Список значений для определения типа контента.
 */
@Immutable
internal class VerticalListItemContentType(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Этот метод вызывается для определения типа контента для элемента списка по его индексу.
     */
    override fun invoke(index: Int): Any? {
        // The lookup throws IndexOutOfBoundsException for a bad index, even though null is always
        // returned. With null, every row shares one content type.
        this.items[index]
        // В данном случае мы возвращаем null, так как тип контента не используется.
        return null
    }
}
