/*
 * Logs a Throwable under the view model's log tag with ::getUseFingerPrint error appended and
 * returns Unit.INSTANCE; a non-Throwable argument throws ClassCastException at the cast.
 */
package app.security.lock;

import kotlin.Unit;

import app.common.AppLogger;

import kotlin.jvm.functions.Function1;


import app.core.util.LogTags;

import java.util.Map;

public final class FingerprintErrorHandlerTwo implements Function1 {
    public final FingerprintSettingsViewModel viewModel;

    public FingerprintErrorHandlerTwo(FingerprintSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        AppLogger.logException(LogTags.tagFor(viewModel).concat("::getUseFingerPrint error"), e);
        return Unit.INSTANCE;
    }
}
