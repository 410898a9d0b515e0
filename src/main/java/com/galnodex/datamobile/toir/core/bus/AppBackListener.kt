package com.galnodex.datamobile.toir.core.bus

/** Описывает реагирование на нажатие кнопки назад */
interface AppBackListener {
    /**
     * Returns a flag to the caller. The back step itself is done by doBack.
     */
    fun onBackPressed(): Boolean
    fun doBack()
}
