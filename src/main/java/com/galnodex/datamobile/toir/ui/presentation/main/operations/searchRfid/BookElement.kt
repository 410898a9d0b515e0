/*
 * Sealed hierarchy for what the search-RFID screen can select or show: either one node or unit, or
 * a list of either. A when over it first splits by NodeBook or UnitBook, then by single element
 * versus list.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.operations.searchRfid

import com.galnodex.datamobile.toir.data.models.toir.Node

sealed class BookElement{
    sealed class NodeBook: BookElement(){
        data class Element(val element: Node) : NodeBook()
        data class ElementList(val list: List<Node>) : NodeBook()
    }

    sealed class UnitBook: BookElement(){
        /**
         * Unit is fully qualified here so it does not resolve to kotlin.Unit.
         */
        data class Element(val element: com.galnodex.datamobile.toir.data.models.toir.Unit) : UnitBook()
        data class ElementList(val list: List<com.galnodex.datamobile.toir.data.models.toir.Unit>) : UnitBook()
    }
}
