/*
 * Holds what AssistStructureParser.parseNode collects from one screen: fields, their autofill ids,
 * hint names and focus. It also holds results computed later and cached: cardFields and
 * hasCardField from FieldClassifier, loginCandidates from shouldAutofill and cachedCandidates from
 * getCandidates. The collections are created by AssistStructureParser's constructor. parseNode
 * resets the two candidate caches to null whenever it adds a field.
 */
package app.autofill4;

import android.view.autofill.AutofillId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public final class FormData {

    public ArrayList<AutofillId> allAutofillIds;
    public ArrayList<AutofillId> focusedAutofillIds;
    public HashSet<String> hintNames;
    public HashSet<String> focusedHintNames;
    public HashSet<String> seenNodeKeys;
    public ArrayList<FormField> fields;
    public ArrayList<AutofillId> ignoredAutofillIds;
    public ArrayList<FormField> cardFields;
    public HashMap<String, List<FormField>> fieldsByHint;
    public boolean hasCardField;
    public ArrayList<FormField> loginCandidates;
    public List<FormField> cachedCandidates;

    /**
     * True when any of the given hints is carried by a focused field, since HintSetContainsFilter
     * checks focusedHintNames.
     */
    public final boolean hasAnyHint(final String[] hints) {
        return Arrays.stream(hints)
                .anyMatch(new HintSetContainsFilter(this));
    }

    /**
     * Returns the likely password fields, computed once and cached until parseNode adds a field.
     * If any field has a hint, only fields hinted "password" count, even if none are. Otherwise
     * HTML inputs typed password are used, and only when there are none, fields whose id entry or
     * hint contains a password keyword.
     */
    public final List<FormField> getCandidates() {
        if (cachedCandidates != null) {
            return cachedCandidates;
        }
        if (!hintNames.isEmpty()) {
            // Take the fields carrying the password hint
            cachedCandidates = new ArrayList<>();
            if (fieldsByHint.containsKey("password")) {
                cachedCandidates.addAll(fieldsByHint.get("password"));
            }
        } else {
            // No hints: look for HTML password inputs, then fall back to keywords
            cachedCandidates = (List) fields.stream()
                    .filter(new PasswordInputFilter(this))
                    .collect(Collectors.toList());
            if (cachedCandidates.isEmpty()) {
                cachedCandidates = (List) fields.stream()
                        .filter(new KeywordFieldFilter(this))
                        .collect(Collectors.toList());
            }

        }
        return cachedCandidates;
    }

}
