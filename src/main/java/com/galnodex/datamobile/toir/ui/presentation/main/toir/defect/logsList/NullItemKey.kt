/*
 * Item key function that returns null for every item.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.defect.logsList

internal object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
