package com.galnodex.datamobile.toir.domain.usecases.unload.checklist

import com.galnodex.datamobile.toir.core.mappers.EntityToCsvStringMapper
import com.galnodex.datamobile.toir.data.models.toir.checklist.ChecklistDoc

/** Первая строка файла документа: id документа и id чек-листа. */
internal fun ChecklistDoc.csvHeader(): String? = "$id;$checklistId;"

/** Строки CSV по одной на элемент; элементы, для которых строки нет, пропускаются. */
internal fun <Item : Any> EntityToCsvStringMapper<Item>.listToCsv(list: List<Item>): List<String>? =
    list.mapNotNull { map(it) }

/** Метка порядка байтов (BOM) ставится один раз, в начало первой строки. */
internal fun MutableList<String>.addBomIfNeeded(useBom: Boolean) {
    if (useBom && isNotEmpty()) this[0] = "\uFEFF" + this[0]
}
