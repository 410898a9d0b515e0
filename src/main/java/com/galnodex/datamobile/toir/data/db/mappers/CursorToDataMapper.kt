package com.galnodex.datamobile.toir.data.db.mappers

import android.database.Cursor

/**
 * Описывает правила маппинга [Cursor] в [To].
 * Предназначен для маппинга "сырых" данных полученных из базы данных в итоговый формат данных.
 *
 * @param To - тип данных в который осуществляется преобразование.
 */
interface CursorToDataMapper<To : Any> {
    /**
     * Производит преобразование [cursor] в объект [To] с учетом правил преобразования.
     *
     * @return [To]
     * @param cursor - данные для преобразования
     */
    fun map(cursor: Cursor): To
}
