package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import androidx.compose.runtime.MutableState

import com.galnodex.datamobile.toir.domain.enums.toir.ToirElementFilter

/**
 * Подтверждение выбора фильтра по типу элемента ТОиР. Содержит в себе логику его подтверждения.
 */
class SelectToirElementFilterCommit(
    private val onCommit: (ToirElementFilter) -> Unit,
    private val selectedItem: MutableState<ToirElementFilter>,
) : () -> Unit {

    /**
     * Reads selectedItem at call time, so the commit passes the last chip clicked, not the value
     * held at construction.
     */
    override fun invoke() = onCommit.invoke(selectedItem.value)

}
