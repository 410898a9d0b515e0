/*
 * Defines the three document-list filter states and gives each a localized label through the
 * ResourcesProvider passed to stringValue.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class DocListFilterStatus {
    IN_WORK,
    COMPLETED,
    UNLOADED;

    fun stringValue(resourcesProvider: ResourcesProvider): String {
        return resourcesProvider.getString(
            when (this) {
                IN_WORK -> R.string.title_doc_list_filter_in_work
                COMPLETED -> R.string.title_doc_list_filter_completed
                UNLOADED -> R.string.title_doc_list_filter_unloaded
            }
        )
    }
}
