/*
 * Supplies a default handler factory that throws an error when called, so a missing handler fails
 * at once.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.logsList.handler.RepairListActionHandler

internal val LocalRepairListActionHandlerDefault: () -> RepairListActionHandler =
    { error("No RepairListActionHandler provided") }
