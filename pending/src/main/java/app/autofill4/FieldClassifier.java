/*
 * Classifies one FormField at a time for card data, as the Consumer that
 * AssistStructureParser.shouldAutofill passes to fields.forEach, writing results into the FormData
 * given at construction. It builds one lowercased text from the field's text, content description,
 * hint and non-empty HTML attribute values. It matches that text against
 * BaseMigration.cardKeywords and records the matches on the field and the form.
 */
package app.autofill4;

import android.text.TextUtils;
import android.view.ViewStructure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class FieldClassifier implements Consumer {
    public final FormData formData;

    public FieldClassifier(final FormData formData) {
        this.formData = formData;
    }

    @Override
    public final void accept(final Object o) {
        FormField field = (FormField) o;
        FormData form = formData;
        ViewStructure.HtmlInfo htmlInfo = field.htmlInfo;
        int isHtmlInput = 0;
        if (htmlInfo != null && "input".equals(htmlInfo.getTag()) && field.htmlInfo.getAttributes() != null && field.htmlInfo.getAttributes().size() > 0) {
            isHtmlInput = 1;
        }

        StringBuilder builder = new StringBuilder();
        CharSequence text = field.text;
        if (!TextUtils.isEmpty(text)) {
            builder.append(text.toString().toLowerCase());
            builder.append(" ");
        }

        CharSequence description = field.contentDescription;
        if (!TextUtils.isEmpty(description)) {
            builder.append(description.toString().toLowerCase());
            builder.append(" ");
        }

        String hint = field.hint;
        if (!TextUtils.isEmpty(hint)) {
            builder.append(hint.toLowerCase());
            builder.append(" ");
        }

        if (isHtmlInput != 0) {
            Iterator values = ((List) field.htmlInfo.getAttributes().stream().filter(new NonEmptyAttributeFilter()).map(new PairSecondMapper()).collect(Collectors.toList())).iterator();

            while (values.hasNext()) {
                String value = (String) values.next();
                builder.append(value.toLowerCase());
                builder.append(" ");
            }
        }

        String combined = builder.toString();
        // Matching is by substring: every card keyword found anywhere in the text is kept as the
        // field's matchedKeywords, which is set even when empty.
        List<String> matched = BaseMigration.cardKeywords.stream().filter(combined::contains).collect(Collectors.toList());
        field.matchedKeywords = matched;
        if (!matched.isEmpty()) {
            // Created only on the first match, so cardFields stays null for a form with no
            // card-like field.
            if (form.cardFields == null) {
                form.cardFields = new ArrayList<>();
            }

            form.cardFields.add(field);
        }

        // Only a match of the keyword "card" itself sets hasCardField; fields matching other card
        // keywords are still listed in cardFields.
        if (matched.contains("card")) {
            form.hasCardField = true;
        }

    }
}
