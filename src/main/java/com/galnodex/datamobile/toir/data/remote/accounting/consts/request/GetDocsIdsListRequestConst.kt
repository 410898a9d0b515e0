package com.galnodex.datamobile.toir.data.remote.accounting.consts.request

/**
 * Колекции докс айдищников что нужно будет доставать с сервера для синхронизации
 */
internal object GetDocsIdsListRequestConst {
    /** Массив ids разрешенных к экспорту офлайн документов */
    const val DOCS_IDS = "docs_ids"
}
