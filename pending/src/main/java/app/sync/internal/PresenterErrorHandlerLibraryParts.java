package app.sync.internal;

import Ba.C_2;

/**
 * Library code that the optimizer merged into PresenterErrorHandler (PresenterErrorHandler.java): an
 * IPAddress segment array's value lookup. Not the app's code; nothing calls it.
 */
public final class PresenterErrorHandlerLibraryParts implements va.a_2.a_3 {

    public final Object owner;

    @Override
    public int b(int index) {
        // Valid only for instances built from a C_2 array.
        return ((C_2[]) this.owner)[index].M;
    }

    public PresenterErrorHandlerLibraryParts(C_2[] segments) {
        this.owner = segments;
    }
}
