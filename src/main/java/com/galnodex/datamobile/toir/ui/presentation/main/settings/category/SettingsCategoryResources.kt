/*
 * Holds fixed colour pairs for tinting each settings category, as nested constants. There is no
 * logic here, so values are read straight from SettingsCategoryResources.Colors.Category.
 */
package com.galnodex.datamobile.toir.ui.presentation.main.settings.category

import androidx.compose.ui.graphics.Color

class SettingsCategoryResources {

    object Colors {

        // Цвета категорий. Первый цвет основной
        object Category {
            val COMMON_PRIMARY = Color(0xFF6E1285)
            /**
             * The top byte of each ARGB value is alpha. PROFILES, NOTIFICATION, DEVICE and
             * INTEGRATIONS pair the primary with the same RGB at 0x33 alpha, which is 51 of 255,
             * or about 20% opacity. COMMON, DATA, SERVICE and LANGUAGE use a separate opaque pale
             * shade instead.
             */
            val COMMON_SECONDARY = Color(0xFFEEE5FF)
            val PROFILES_PRIMARY = Color(0xFFFFD714)
            val PROFILES_SECONDARY = Color(0x33FFD714)
            val NOTIFICATION_PRIMARY = Color(0xFF67C44E)
            val NOTIFICATION_SECONDARY = Color(0x3367C44E)
            val DATA_PRIMARY = Color(0xFF00BEA5)
            val DATA_SECONDARY = Color(0xFFBFEFE8)
            val DEVICE_PRIMARY = Color(0xFFB8009F)
            val DEVICE_SECONDARY = Color(0x33B8009F)
            val INTEGRATIONS_PRIMARY = Color(0xFFB1AB34)
            val INTEGRATIONS_SECONDARY = Color(0x33B1AB34)
            val SERVICE_PRIMARY = Color(0xFFE80A25)
            val SERVICE_SECONDARY = Color(0xFFFACED3)
            val LANGUAGE_PRIMARY = Color(0xFF7C8DB5)
            val LANGUAGE_SECONDARY = Color(0xFFD2E3FC)
        }
    }
}
