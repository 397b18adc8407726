package app.tasks2

import app.addtwofa.AddUserTwofaFragment
import app.model.Workspace
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Branch of the optimizer-merged class DispatchRunnable (kind 0) serving BulkActionViewModel: it rejoins
 * DispatchRunnable's `when` when that view model builds.
 */
class BulkActionViewModelDispatchRunnable(val target: Any, val payload: Any, val extra: Any) : Runnable {
    override fun run() {
                val vm = target as BulkActionViewModel
                val callback = extra as UpdateCardCallback
                val action = payload as Runnable
                // Kind 0 does not run the action on this thread. It hands it, wrapped with its
                // callback, to the view model's executor.
                vm.executor.execute(CallbackRunnable(action, callback))
    }
}
