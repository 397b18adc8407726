/*
 * RxJava Action that, when run, stores a pincode-change record through LogItemRepositoryImpl's
 * logItemDao. The record's label is the pincode length, its parent UUID is pincode_changed and its
 * path is changed. A record is written when changed is true, or when changed is false and
 * suppressed is false. Only changed false with suppressed true writes nothing.
 */
package app.repository;

import io.reactivex.rxjava3.functions.Action;
import app.model.BaseRecord;

public final class PincodeChangedRunnable implements Action {
    public final boolean changed;
    public final int pincodeLength;
    public final LogItemRepositoryImpl sink;
    public final boolean suppressed;

    public PincodeChangedRunnable(boolean changed, LogItemRepositoryImpl logItemRepositoryImpl, boolean suppressed) {
        this.changed = changed;
        // Fixed at 6 whatever the arguments are, so String.valueOf gives every record the label
        // "6".
        this.pincodeLength = 6;
        this.sink = logItemRepositoryImpl;
        this.suppressed = suppressed;
    }

    @Override
    public final void run() {
        boolean changed = this.changed;
        int pincodeLength = this.pincodeLength;
        LogItemRepositoryImpl logItemRepositoryImpl = this.sink;
        if (changed) {
            BaseRecord baseRecord = new BaseRecord();
            baseRecord.setLabel(String.valueOf(pincodeLength));
            baseRecord.setParentUuid("pincode_changed");
            baseRecord.setPath("changed");
            logItemRepositoryImpl.logItemDao.copyObject(baseRecord);
        } else if (!this.suppressed) {
            BaseRecord baseRecord = new BaseRecord();
            baseRecord.setLabel(String.valueOf(pincodeLength));
            baseRecord.setParentUuid("pincode_changed");
            baseRecord.setPath("changed");
            logItemRepositoryImpl.logItemDao.copyObject(baseRecord);
        }
    }
}
