package app.valrifen.presenter;

/**
 * Callback contract with one method per scope event, taking a scope id, an int event id and a data
 * string, and a no-argument method for a scope reset.
 */
public interface ScopeEventListener {
    void onScopeEvent(String scopeId, int eventId, String data);

    void onScopeReset();
}
