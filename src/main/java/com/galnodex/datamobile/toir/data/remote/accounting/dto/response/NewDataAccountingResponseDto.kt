/*
 * Describes a response, of the AccountingExchangeResponseDto kind, that tells the client which
 * data sets to clear and which to load. There are 18 data sets: 15 reference lists plus defect,
 * repair and checklist docs. Each set has one clear flag and one load flag, and the two flags are
 * separate fields that this class sets independently.
 */
package com.galnodex.datamobile.toir.data.remote.accounting.dto.response

/**
 * All 36 flags default to false, so an instance built with no arguments asks for no clearing and
 * no loading. The flags are var, so they can be changed after construction. As a data class,
 * equals and copy take all 36 flags into account.
 */
data class NewDataAccountingResponseDto(

    var isNeedClearChecklistSteps: Boolean = false,
    var isNeedClearChecklists: Boolean = false,
    var isNeedClearClassMeasures: Boolean = false,
    var isNeedClearDefectTypes: Boolean = false,
    var isNeedClearMaterials: Boolean = false,
    var isNeedClearMeasures: Boolean = false,
    var isNeedClearNodeAttributes: Boolean = false,
    var isNeedClearNodes: Boolean = false,
    var isNeedClearRepairMaterials: Boolean = false,
    var isNeedClearRepairTypes: Boolean = false,
    var isNeedClearUnitAttributes: Boolean = false,
    var isNeedClearUnitGroups: Boolean = false,
    var isNeedClearUnits: Boolean = false,
    var isNeedClearUserGroups: Boolean = false,
    var isNeedClearUsers: Boolean = false,

    var isNeedClearDefectDocs: Boolean = false,
    var isNeedClearRepairDocs: Boolean = false,
    var isNeedClearChecklistDocs: Boolean = false,

    var isNeedLoadChecklistSteps: Boolean = false,
    var isNeedLoadChecklists: Boolean = false,
    var isNeedLoadClassMeasures: Boolean = false,
    var isNeedLoadDefectTypes: Boolean = false,
    var isNeedLoadMaterials: Boolean = false,
    var isNeedLoadMeasures: Boolean = false,
    var isNeedLoadNodeAttributes: Boolean = false,
    var isNeedLoadNodes: Boolean = false,
    var isNeedLoadRepairMaterials: Boolean = false,
    var isNeedLoadRepairTypes: Boolean = false,
    var isNeedLoadUnitAttributes: Boolean = false,
    var isNeedLoadUnitGroups: Boolean = false,
    var isNeedLoadUnits: Boolean = false,
    var isNeedLoadUserGroups: Boolean = false,
    var isNeedLoadUsers: Boolean = false,

    var isNeedLoadDefectDocs: Boolean = false,
    var isNeedLoadRepairDocs: Boolean = false,
    var isNeedLoadChecklistDocs: Boolean = false
) : AccountingExchangeResponseDto
