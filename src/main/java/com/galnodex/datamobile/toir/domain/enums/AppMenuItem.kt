/*
 * Defines the process menu entries, each with a fixed lowercase code and a priority. Each entry
 * also resolves its title through ResourcesProvider and its drawable icon id.
 */
package com.galnodex.datamobile.toir.domain.enums

import com.galnodex.component.provider.ResourcesProvider
import com.galnodex.datamobile.toir.R

/**
 * The priority values run from 1 to 4 in declaration order.
 */
enum class AppMenuItem(
    val code: String,
    val priority: Int
) {
    CHECKLIST(
        code = "checklist",
        priority = 1
    ),
    REPAIR(
        code = "repair",
        priority = 2
    ),
    DEFECT(
        code = "defect",
        priority = 3
    ),
    OPERATE_TIME(
        code = "operate_time",
        priority = 4
    );

    /**
     * This when and the one in iconId list every entry, so a new entry needs a branch in both or
     * the code will not compile.
     */
    fun stringValue(resourcesProvider: ResourcesProvider) = resourcesProvider.getString(
        when (this) {
            CHECKLIST -> R.string.title_app_menu_item_checklist
            REPAIR -> R.string.title_app_menu_item_repair
            // DEFECT and OPERATE_TIME use the register-defect and enter-operate titles, not titles
            // matching their own names.
            DEFECT -> R.string.title_app_menu_item_register_defect
            OPERATE_TIME -> R.string.title_app_menu_item_enter_operate
        }
    )

    fun iconId() = when (this) {
        CHECKLIST -> R.drawable.icon_process_checklist
        REPAIR -> R.drawable.icon_process_repair
        DEFECT -> R.drawable.icon_process_defect
        OPERATE_TIME -> R.drawable.icon_process_enter_operate
    }
}
