/*
 * Supplies a single shared instance of an empty BaseInspector subclass.
 */
package app.objectid;

import model.BaseInspector;

public abstract class IdentityBase extends BaseInspector {
    public static final IdentityBase instance = new IdentityBase() {
    };
}
