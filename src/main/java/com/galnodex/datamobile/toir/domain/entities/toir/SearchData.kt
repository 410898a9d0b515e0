package com.galnodex.datamobile.toir.domain.entities.toir

import com.galnodex.datamobile.toir.data.models.toir.Node
import com.galnodex.datamobile.toir.data.models.toir.Unit

/**
 * Класс для хранения полученных данных.
 */
data class SearchData(
    val units: List<Unit>,
    val nodes: List<Node>
)
