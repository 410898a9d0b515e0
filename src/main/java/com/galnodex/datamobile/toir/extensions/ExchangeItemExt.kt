package com.galnodex.datamobile.toir.extensions

import com.galnodex.component.exchange.ExchangeItem

/**
 * Получить расширение. Без точки. Например: db.
 */
val ExchangeItem.extension: String
    get() {
        // A name with no dot gives an empty string; "a.tar.gz" gives "gz".
        return this.name.substringAfterLast('.', "")
    }

/**
 * Получить имя файла без расширения.
 */
val ExchangeItem.nameWithoutExtension: String
    get() {
        // A name with no dot is returned whole.
        return this.name.substringBeforeLast('.')
    }
