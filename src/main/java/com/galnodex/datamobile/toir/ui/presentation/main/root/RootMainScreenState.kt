package com.galnodex.datamobile.toir.ui.presentation.main.root

import com.galnodex.datamobile.toir.ui.base.BaseScreenState

/**
 * Внутреннее состояние экрана RootMainScreen.
 * */
abstract class RootMainScreenState : BaseScreenState()
