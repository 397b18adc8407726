/*
 * Consumer that ignores the item it receives and only writes a fixed continuous-backup line to the
 * raw log.
 */
package app.valrifen.presenter;

import java.util.Map;
import io.reactivex.rxjava3.functions.Consumer;

import app.common.AppLogger;

public final class ContinuousBackupConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        AppLogger.logRaw("MykiPresenter::continuousBackup");
    }
}
