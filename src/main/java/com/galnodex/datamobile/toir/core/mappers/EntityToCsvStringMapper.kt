/*
 * Fixes the mapping target to String and requires a non-null item type.
 */
package com.galnodex.datamobile.toir.core.mappers

abstract class EntityToCsvStringMapper<Item : Any> : SourceToDataMapper<Item, String>
