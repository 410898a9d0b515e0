/*
 * Two list filter states, each turned into either a localized filter label or an empty-list
 * message by looking up a string resource through the given ResourcesProvider.
 */
package com.galnodex.datamobile.toir.domain.enums.toir

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

enum class ChecklistDocListFilterStatus {
    IN_WORK,
    COMPLETED
    ;
    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            IN_WORK -> R.string.title_checklist_docs_list_filter_in_work
            COMPLETED -> R.string.title_checklist_docs_list_filter_completed
        }
    )

    /**
     * Uses a resource separate from stringValue's label, one per state, for the empty case.
     */
    fun stringValueEmptyMessage(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            IN_WORK -> R.string.title_checklist_docs_list_no_in_work
            COMPLETED -> R.string.title_checklist_docs_list_no_completed
        }
    )
}
