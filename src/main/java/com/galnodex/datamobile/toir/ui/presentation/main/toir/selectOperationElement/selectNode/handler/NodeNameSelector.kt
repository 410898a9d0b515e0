package com.galnodex.datamobile.toir.ui.presentation.main.toir.selectOperationElement.selectNode.handler

import com.galnodex.datamobile.toir.data.models.toir.Node

/**
 * Возвращает название узла для отображения в списке
 */
object NodeNameSelector: (Int, Node) -> String {

    /**
     * The index is ignored; the label is the node's name alone.
     */
    override fun invoke(index: Int, value: Node): String = value.name
}
