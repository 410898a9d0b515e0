/*
 * Wraps ToolbarAdditionalContent as a parameterless composable lambda and binds the action handler
 * once at construction, so it can be passed wherever a @Composable () -> Unit is expected.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials

import androidx.compose.runtime.Composable

import com.galnodex.datamobile.toir.ui.presentation.main.toir.repair.selectMaterials.handler.SelectMaterialsActionHandler

internal class SelectMaterialsToolbarContent(
    private val actionHandler: SelectMaterialsActionHandler
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ToolbarAdditionalContent(actionHandler = actionHandler)
    }
}
