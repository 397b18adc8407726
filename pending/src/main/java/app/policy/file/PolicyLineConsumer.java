/*
 * Consumer that hands each String it receives, together with the stored Model and
 * Helper.loadPolicyLineHandler, to FileAdapter.a. This lets a forEach over policy lines drive it.
 */
package app.policy.file;

import java.util.function.Consumer;

import org.casbin.jcasbin.model.Model;
import org.casbin.jcasbin.persist.Helper;
import org.casbin.jcasbin.persist.file_adapter.FileAdapter;

public final class PolicyLineConsumer implements Consumer {
    public final Helper.loadPolicyLineHandler lineHandler;
    public final Model model;

    public PolicyLineConsumer(Model model, Helper.loadPolicyLineHandler lineHandler) {
        this.lineHandler = lineHandler;
        this.model = model;
    }

    @Override
    public final void accept(Object obj) {
        Model model = this.model;
        // Elements must be Strings. Anything else throws ClassCastException before FileAdapter.a
        // is reached.
        String line = (String) obj;
        FileAdapter.a(lineHandler, model, line);
    }
}
