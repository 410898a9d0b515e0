package com.galnodex.datamobile.toir.ui.presentation.main

import androidx.annotation.DrawableRes

import com.galnodex.datamobile.toir.navigation.NavigationData
import com.galnodex.datamobile.toir.navigation.NavigationRoute

/**
 * Класс для хранения информации о пункте нижнего меню.
 *
 * @property navigationRoute Точка навигации.
 * @property navigationData Данные навигации.
 * @property icon Иконка.
 */
internal data class BottomItem(
    val navigationRoute: NavigationRoute,
    val navigationData: NavigationData,
    @DrawableRes
    val icon: Int,

    )
