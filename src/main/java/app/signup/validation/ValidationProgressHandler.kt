package app.signup.validation

import com.selrovel.signup.ui.validation.ValidationViewModel
import validation.SessionLoadingUpdater

/** The progress of a code check, shown like that of a session renewal. */
class ValidationProgressHandler(viewModel: ValidationViewModel) : (Boolean) -> Unit by SessionLoadingUpdater(viewModel)
