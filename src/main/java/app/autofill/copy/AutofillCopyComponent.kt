package app.autofill.copy

import app.autofill2.AutofillParser
import app.di2.AppComponentImpl
import autofill.AutofillManager2

/** The autofill screens' subcomponent (`appComponent.plus(AutofillCopyModule()).inject(activity)`). */
class AutofillCopyComponent(private val appComponent: AppComponentImpl) {
    fun inject(activity: AutofillCopyActivity2) {
        activity.autofillCompletionManager = AutofillManager2(AutofillParser)
        activity.viewModelFactory = appComponent.mapFactoryProvider.get()
    }
}

fun AppComponentImpl.plus(module: AutofillCopyActivity2.AutofillCopyModule): AutofillCopyComponent = AutofillCopyComponent(this)
