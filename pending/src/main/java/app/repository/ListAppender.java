package app.repository;

import io.realm.u0_2;

import java.util.ArrayList;
import java.util.List;

public final class ListAppender implements u0_2.a_2 {
    public final List firstList;
    public final List secondList;

    public ListAppender(ArrayList arrayList, ArrayList arrayList2) {
        this.firstList = arrayList;
        this.secondList = arrayList2;
    }

    @Override
    public final void d(u0_2 realm) {
        // firstList is always passed to l0 before secondList. The caller's lists are held by
        // reference, not copied.
        realm.l0((Iterable) this.firstList);
        realm.l0((Iterable) this.secondList);
    }
}
