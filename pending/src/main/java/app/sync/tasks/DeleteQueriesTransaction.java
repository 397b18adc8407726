package app.sync.tasks;

import io.realm.T0_2;

/**
 * Handles four result sets in fixed order, first to fourth. A null one fails at that point, after
 * the earlier ones have run.
 */
public final class DeleteQueriesTransaction implements io.realm.u0_2.a_2 {
    public final T0_2 firstResults;
    public final T0_2 secondResults;
    public final T0_2 thirdResults;
    public final T0_2 fourthResults;

    public DeleteQueriesTransaction(T0_2 firstResults, T0_2 secondResults, T0_2 thirdResults, T0_2 fourthResults) {
        this.firstResults = firstResults;
        this.secondResults = secondResults;
        this.thirdResults = thirdResults;
        this.fourthResults = fourthResults;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        this.firstResults.a();
        this.secondResults.a();
        this.thirdResults.a();
        this.fourthResults.a();
    }
}
