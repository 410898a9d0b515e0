package com.galnodex.datamobile.toir.ui.presentation.main.root

/**
 * Реализация внутреннего состояния экрана RootMainScreen.
 * */
class RootMainScreenStateImpl : RootMainScreenState()
