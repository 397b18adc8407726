package util.reactive;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The first takeError returns the stored error; later calls return TerminalErrors.TERMINATED.
 */
public final class TerminalErrorHolder extends AtomicReference<Throwable> {
	
	// Returns the stored error and replaces it with the terminal marker, unless the marker is already stored.
	public Throwable takeError() {
		Throwable t = get();
		return t != TerminalErrors.TERMINATED ? getAndSet(TerminalErrors.TERMINATED) : t;
	}
}
