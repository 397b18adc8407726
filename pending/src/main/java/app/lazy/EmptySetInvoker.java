/*
 * Kotlin no-argument function, shared through one static instance, whose invoke returns the shared
 * EmptyList instance.
 */
package app.lazy;

import app.collections.EmptyList;
import app.lazy.selection.Selection;
import kotlin.jvm.functions.Function0;

import java.util.Set;

public final class EmptySetInvoker implements Function0 {
    public static final EmptySetInvoker INSTANCE = new EmptySetInvoker();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reading this static field makes the JVM initialize BulkActionViewModel, if it has not
        // already, before the list is returned.
        Set<Selection.Mode> modes = BulkActionViewModel.modes;
        return EmptyList.INSTANCE;
    }
}
