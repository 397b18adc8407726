/*
 * Snapshot of one input node taken by AssistStructureParser.parseNode: its ids, filtered hints,
 * labels, HTML info, current value and focus, plus matchedKeywords set later by FieldClassifier.
 */
package app.autofill4;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import java.util.List;
import java.util.Objects;

public final class FormField {

    public AutofillId autofillId;
    public String idEntry;
    public List<String> autofillHints;
    public String hint;
    public String textValue;
    public Long dateValue;
    public Boolean toggleValue;
    public CharSequence text;
    public CharSequence contentDescription;
    public ViewStructure.HtmlInfo htmlInfo;
    public List<String> matchedKeywords;
    public boolean focused;

    /**
     * Equality looks only at the three current-value fields, not at ids or labels, so two empty
     * fields from different nodes are equal, and list methods such as contains or indexOf treat
     * them as the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FormField.class != o.getClass()) return false;

        FormField formField = (FormField) o;

        if (!Objects.equals(textValue, formField.textValue)) return false;
        if (!Objects.equals(dateValue, formField.dateValue)) return false;
        return Objects.equals(toggleValue, formField.toggleValue);
    }

    @Override
    public int hashCode() {
        // Combines the same three values with the multiplier 31, giving 0 for a field with no
        // value, which keeps it consistent with equals.
        int result = (textValue != null) ? textValue.hashCode() : 0;
        result = 31 * result + ((dateValue != null) ? dateValue.hashCode() : 0);
        result = 31 * result + ((toggleValue != null) ? toggleValue.hashCode() : 0);
        return result;
    }
}
