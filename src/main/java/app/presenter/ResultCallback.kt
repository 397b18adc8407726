package app.presenter

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import events.ActivityResultEvent
import org.greenrobot.eventbus.EventBus

/** Hands a launched screen's result to the event bus (the waiting view model subscribes there). */
class ResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        EventBus.getDefault().post(ActivityResultEvent(0, result.resultCode, result.data))
    }
}
