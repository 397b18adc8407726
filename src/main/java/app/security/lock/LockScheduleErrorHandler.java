/*
 * Error callback for the lock-schedule save: logs the Throwable under the view model's tag with
 * ::setLockSchedule error appended and returns Unit.INSTANCE, so a failed save is logged locally
 * instead of reaching the global handler.
 */
package app.security.lock;

import kotlin.Unit;

import app.common.AppLogger;

import kotlin.jvm.functions.Function1;


import app.core.util.LogTags;

import java.util.Map;

public final class LockScheduleErrorHandler implements Function1 {
    public final FingerprintSettingsViewModel viewModel;

    public LockScheduleErrorHandler(FingerprintSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        AppLogger.logException(LogTags.tagFor(viewModel).concat("::setLockSchedule error"), e);
        return Unit.INSTANCE;
    }
}
