/*
 * Reads an attribute value row along with the node attribute whose id equals its attribute_id.
 */
package com.galnodex.datamobile.toir.data.db.entities.toir

import androidx.room.Relation

class NodeAttributeValueDbEntityWithData : NodeAttributeValueDbEntity() {
  @Relation(parentColumn = "attribute_id", entityColumn = "id")
  var attribute: NodeAttributeDbEntity? = null
}
