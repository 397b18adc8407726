package app.schedulers;

import io.reactivex.rxjava3.core.Scheduler;

/** The presenter's schedulers: io for network and Realm work, computation for the rest. */
public final class SchedulerProvider {
    private final Scheduler io;
    private final Scheduler computation;

    public SchedulerProvider(Scheduler io, Scheduler computation) {
        this.io = io;
        this.computation = computation;
    }

    public Scheduler ioScheduler() {
        return io;
    }

    public Scheduler io() {
        return io;
    }

    public Scheduler background() {
        return io;
    }

    public Scheduler computationScheduler() {
        return computation;
    }
}
