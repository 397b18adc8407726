/*
 * Consumer that passes each Map it receives to FileAdapter.c, along with the one list given at
 * construction.
 */
package app.policy.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.casbin.jcasbin.persist.file_adapter.FileAdapter;

public final class PolicyMapConsumer implements Consumer {
    public final List policies;

    public PolicyMapConsumer(ArrayList policies) {
        this.policies = policies;
    }

    @Override
    public final void accept(Object obj) {
        Map map = (Map) obj;
        // This cast always succeeds, because the final field can only be set from the
        // constructor's ArrayList parameter.
        FileAdapter.c((ArrayList) policies, map);
    }
}
