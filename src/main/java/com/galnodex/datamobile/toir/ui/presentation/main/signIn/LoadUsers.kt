package com.galnodex.datamobile.toir.ui.presentation.main.signIn

import com.galnodex.datamobile.toir.domain.usecases.GetUsersUseCase

/**
 * Passes default Params, so the defaults declared in GetUsersUseCase.Params apply.
 */
suspend fun SignInViewModelImpl.loadUsers() = getUsersUseCase.run(GetUsersUseCase.Params())
