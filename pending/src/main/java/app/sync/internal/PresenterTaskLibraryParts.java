package app.sync.internal;

import Ba.C_2;

/**
 * Library code that the optimizer merged into PresenterTask (PresenterTask.java): an IPAddress
 * segment array's value lookup. Not the app's code; nothing calls it.
 */
public final class PresenterTaskLibraryParts implements va.a_2.a_3 {

    public final Object owner;

    @Override
    public int b(int index) {
        // Valid only for instances built from a C_2 array; otherwise the cast fails.
        return ((C_2[]) this.owner)[index].L;
    }

    public PresenterTaskLibraryParts(C_2[] segments) {
        this.owner = segments;
    }
}
