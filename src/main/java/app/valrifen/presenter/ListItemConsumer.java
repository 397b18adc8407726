package app.valrifen.presenter;

import java.util.function.Consumer;

import app.common.AppLogger;

/** Each value of a result list handed to the presenter (RealmSaveTask): it reaches nothing but the value, so it is logged. */
public final class ListItemConsumer implements Consumer {
    @Override
    public void accept(Object item) {
        AppLogger.logDebug("MykiPresenter::onListItem " + (item == null ? null : item.getClass().getSimpleName()));
    }
}
