/*
 * Turns an Android AssistStructure into a FormData and decides whether the screen is worth
 * autofilling. parseStructure walks every window's view tree through the recursive parseNode.
 * parseNode takes the app package from the activity component or else the first usable node, and
 * the web domain from the first node that has one. It records each input-like node as a FormField,
 * indexed by autofill id, hint and focus. shouldAutofill then needs a non-blocked target from
 * getTarget, looks for a focused login field, and otherwise runs FieldClassifier and checks card
 * and address hints. parseStructure has to run first, since getTarget caches its first non-empty
 * answer.
 */
package app.autofill4;

import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import collections.Sets;
import util.IdFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

public final class AssistStructureParser {
    /**
     * Nodes whose id package is in this set never become the app package, so views using framework
     * resource ids do not decide it.
     */
    public static final HashSet<String> ignoredPackages = Sets.hashSetOf(new String[]{"android"});
    public final AssistStructure structure;
    public final Context context;
    public final FormData formData;

    /**
     * Held as scheme, "://" and domain; after parseStructure it stays set only when packageName is
     * one of the browser packages in BaseMigration.
     */
    public String webDomain;
    public String packageName;
    /**
     * Non-empty result of getTarget, kept so later calls return it without recomputing.
     */
    public String cachedTarget;

    /**
     * Creates every FormData collection up front; parseNode, FormData.getCandidates and hasAnyHint
     * read them without null checks, so a FormData built any other way needs the same setup.
     */
    public AssistStructureParser(AssistStructure structure, Context context) {
        formData = new FormData();
        formData.allAutofillIds = new ArrayList();
        formData.focusedAutofillIds = new ArrayList();
        formData.hintNames = new HashSet();
        formData.focusedHintNames = new HashSet();
        formData.seenNodeKeys = new HashSet();
        formData.fields = new ArrayList<>();
        formData.fieldsByHint = new HashMap<String, List<FormField>>();
        formData.ignoredAutofillIds = new ArrayList<>();
        this.structure = structure;
        this.context = context;
    }

    /**
     * Fills packageName, webDomain and formData from the whole structure; call it before getTarget
     * or shouldAutofill, because getTarget caches its first non-empty answer.
     */
    public final void parseStructure() {
        String title = null;
        int i = 0;

        // This is set before any node is visited, and parseNode only fills packageName while it is
        // empty, so the activity's package wins over any node's id package.
        ComponentName activityComponent = structure.getActivityComponent();
        if (activityComponent != null && !TextUtils.isEmpty(activityComponent.getPackageName())) {
            packageName = activityComponent.getPackageName();
        }

        while (i < structure.getWindowNodeCount()) {
            AssistStructure.WindowNode windowNode = structure.getWindowNodeAt(i);
            if (i == 0) {
                // The first window's title starts with the package name before a '/'
                if (windowNode != null && !TextUtils.isEmpty(windowNode.getTitle())) {
                    int idx = windowNode.getTitle().toString().indexOf(47);
                    // Example: the title "com.example.app/com.example.app.MainActivity" gives
                    // "com.example.app"; a title with no '/' leaves title null, and a prefix
                    // without a dot is discarded.
                    if (idx > -1) {
                        title = windowNode.getTitle().toString().substring(0, idx);
                        if (!title.contains(".")) {
                            title = null;
                        }
                    }
                } else {
                    title = null;
                }
            }

            // All windows feed the same formData, so fields from every window end up in one list,
            // in window order.
            parseNode(windowNode.getRootViewNode());
            ++i;
        }

        // The title prefix is a last resort, used only when no package was found and no web domain
        // was seen.
        if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(webDomain)) {
            packageName = title;
        }

        if (!BaseMigration.browserPackages.contains(packageName) && !BaseMigration.extraBrowserPackages.contains(packageName)) {
            webDomain = null;
        }

    }

    /**
     * Visits a node and then its children in index order, so formData.fields ends up in pre-order
     * tree order; shouldAutofill relies on that order when it takes the field just before a
     * password field as its username.
     */
    public final void parseNode(AssistStructure.ViewNode node) {
        // Only the first node with a non-empty id package outside ignoredPackages sets
        // packageName, and only when the activity component did not already supply it.
        if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(node.getIdPackage()) && !ignoredPackages.contains(node.getIdPackage())) {
            packageName = node.getIdPackage();
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String applicationLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 128));
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }

        // The first node with a web domain wins; below API 28 the scheme cannot be read, so "http"
        // is assumed and joined with "://" and the domain by IdFormatter.concat.
        if (TextUtils.isEmpty(webDomain) && !TextUtils.isEmpty(node.getWebDomain())) {
            String scheme;
            if (Build.VERSION.SDK_INT >= 28) {
                scheme = node.getWebScheme();
            } else {
                scheme = "http";
            }

            webDomain = IdFormatter.concat(scheme, "://", node.getWebDomain());
        }

        String[] autofillHints = node.getAutofillHints();
        boolean isInputField;
        // A node counts as an input if it is an EditText or AutoCompleteTextView, an HTML input
        // tag, or carries any autofill hint at all, even one AutofillHintFilter later drops; every
        // other node, containers included, goes to ignoredAutofillIds.
        if ("android.widget.EditText".equals(node.getClassName()) || "android.widget.AutoCompleteTextView".equals(node.getClassName()) || "input".equals(node.getHtmlInfo() != null ? node.getHtmlInfo().getTag() : "") || autofillHints != null && autofillHints.length > 0) {
            isInputField = true;
        } else {
            isInputField = false;
        }

        FormData form;
        if (isInputField) {
            FormField field = new FormField();
            node.getId();
            // Key used to skip a node that was already recorded; it combines the view id with the
            // node's hashCode.
            String nodeKey = node.getId() + "_" + node.hashCode();

            field.idEntry = node.getIdEntry();
            AutofillId autofillId = node.getAutofillId();
            field.autofillId = autofillId;
            node.getAutofillType();
            node.getInputType();
            boolean focused = node.isFocused();
            field.focused = focused;
            node.isSelected();
            node.isClickable();
            node.getVisibility();
            List hints;
            // Only hint names accepted by AutofillHintFilter are kept, so an unknown hint still
            // makes the node an input but adds nothing to hintNames or fieldsByHint.
            if (autofillHints != null) {
                hints = (List) Arrays.stream(autofillHints).filter(new AutofillHintFilter()).collect(Collectors.toList());
            } else {
                hints = new ArrayList();
            }

            field.autofillHints = hints;
            field.hint = node.getHint();
            node.getAutofillOptions();
            field.htmlInfo = node.getHtmlInfo();
            field.text = node.getText();
            field.contentDescription = node.getContentDescription();
            if (node.getContentDescription() != null && node.getAutofillValue() != null) {
                CharSequence[] options;
                // For a list value the stored int is an index into the autofill options, so value
                // 2 with options A, B, C stores "C".
                if (node.getAutofillValue().isList()) {
                    options = node.getAutofillOptions();
                    if (options != null && options.length > 0) {
                        node.getAutofillValue().getListValue();
                        field.textValue = options[node.getAutofillValue().getListValue()].toString();
                    }
                } else if (node.getAutofillValue().isDate()) {
                    field.dateValue = node.getAutofillValue().getDateValue();
                } else if (node.getAutofillValue().isText()) {
                    field.textValue = node.getAutofillValue().getTextValue().toString();
                } else if (node.getAutofillValue().isToggle()) {
                    field.toggleValue = node.getAutofillValue().getToggleValue();
                }
            }

            form = formData;
            // Adding a new field resets the candidate lists that shouldAutofill and getCandidates
            // cache, so they are rebuilt from the grown form; a node whose key was already seen
            // adds nothing, though its children are still visited.
            if (!form.seenNodeKeys.contains(nodeKey)) {
                form.loginCandidates = null;
                form.cachedCandidates = null;
                form.seenNodeKeys.add(nodeKey);
                form.fields.add(field);
                form.allAutofillIds.add(autofillId);
                if (focused) {
                    form.focusedAutofillIds.add(autofillId);
                }

                if (hints != null) {
                    Iterator iterator = hints.iterator();

                    while (iterator.hasNext()) {
                        String hint = (String) iterator.next();
                        form.hintNames.add(hint);
                        if (focused) {
                            form.focusedHintNames.add(hint);
                        }

                        // A field with several hints is listed under each of them, and fields
                        // sharing a hint keep their tree order in that hint's list.
                        if (!form.fieldsByHint.containsKey(hint)) {
                            form.fieldsByHint.put(hint, new ArrayList<>());
                        }

                        form.fieldsByHint.get(hint).add(field);
                    }
                }
            }
        } else {
            form = formData;
            form.ignoredAutofillIds.add(node.getAutofillId());
        }

        for (int i = 0; i < node.getChildCount(); ++i) {
            parseNode(node.getChildAt(i));
        }

    }

    /**
     * Returns false without a usable, non-blocked target. It returns true when a focused field
     * looks like a login field. Otherwise it returns true when classified text shows card fields,
     * or when a focused field carries a card or address hint. Login, card and candidate results
     * are cached on formData.
     */
    public final boolean shouldAutofill() {
        if (TextUtils.isEmpty(getTarget()) || BaseMigration.blockedTargets.contains(getTarget())) {
            return false;
        }
        FormData form = formData;
        if (form == null) {
            return false;
        }
        boolean hasLogin = false;
        // The login check runs only while no card field is known and the form has password
        // candidates or fewer than 3 fields; five fields without any password candidate go
        // straight to the card and address checks. After FieldClassifier, run below, matches the
        // keyword "card", later calls skip the login check.
        if (!form.hasCardField) {
            if (!form.getCandidates().isEmpty() || form.fields.size() < 3) {
                String[] loginHints = {"username", "emailAddress", "password"};
                // Any of these hints on a focused field settles it as a login form without
                // building loginCandidates.
                if (form.hasAnyHint(loginHints)) {
                    hasLogin = true;
                } else {
                    // Built once and reused until parseNode adds a field and resets it to null.
                    if (form.loginCandidates == null) {
                        form.loginCandidates = new ArrayList<>();
                        // With no hints anywhere, username fields are guessed from tree order and
                        // then from keywords; with hints, only the emailAddress and username hint
                        // lists are used.
                        if (form.hintNames.isEmpty()) {
                            // The field right before a password field is taken as its username field
                            for (FormField passwordField : form.getCandidates()) {
                                FormField previousField = null;
                                for (int i = 0; i < form.fields.size(); i++) {
                                    // Positions are found by comparing AutofillId references,
                                    // which works because candidates are the same FormField
                                    // objects stored in fields; a password field at index 0 has no
                                    // predecessor and adds nothing.
                                    if (passwordField.autofillId == form.fields.get(i).autofillId && i > 0) {
                                        previousField = form.fields.get(i - 1);
                                        break;
                                    }
                                }
                                if (previousField != null) {
                                    form.loginCandidates.add(previousField);
                                }
                            }
                            // Used only when no password candidate had a field before it: a field
                            // is taken if it is an HTML input typed email or username, or if its
                            // text passes the keyword test below.
                            if (form.loginCandidates.isEmpty()) {
                                for (FormField field : form.fields) {
                                    ViewStructure.HtmlInfo htmlInfo = field.htmlInfo;
                                    boolean isHtmlInput = htmlInfo != null && "input".equals(htmlInfo.getTag()) && htmlInfo.getAttributes() != null && htmlInfo.getAttributes().size() > 0;

                                    boolean typedAsLogin = false;
                                    if (isHtmlInput) {
                                        Iterator attributes = htmlInfo.getAttributes().iterator();
                                        while (attributes.hasNext()) {
                                            Pair attribute = (Pair) attributes.next();
                                            String name = (String) attribute.first;
                                            String value = (String) attribute.second;
                                            // Attribute names and values are compared exactly, so
                                            // type "EMAIL" does not count here, though its
                                            // lowercased value still reaches the keyword test.
                                            if (name != null && value != null && name.equals("type") && (value.equals("email") || value.equals("username"))) {
                                                typedAsLogin = true;
                                                break;
                                            }
                                        }
                                    }

                                    if (!typedAsLogin) {
                                        // Joins the lowercased text, content description, hint and
                                        // each non-empty HTML attribute value, each followed by a
                                        // space; hint "User Name" with attribute type "text" gives
                                        // "user name text ".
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

                                        if (isHtmlInput) {
                                            Iterator values = ((List) htmlInfo.getAttributes().stream()
                                                    .filter(new NonEmptyPairValueFilter())
                                                    .map(new PairValueExtractor())
                                                    .collect(Collectors.toList())).iterator();

                                            while (values.hasNext()) {
                                                String value = (String) values.next();
                                                builder.append(value.toLowerCase());
                                                builder.append(" ");
                                            }
                                        }
                                        String combined = builder.toString();
                                        // Keywords are matched as substrings; the field is taken
                                        // only if some username keyword appears and no
                                        // non-username keyword does, so one excluded word
                                        // outweighs any number of username matches.
                                        List<String> usernameMatches = BaseMigration.usernameKeywords.stream().filter(combined::contains).collect(Collectors.toList());
                                        List<String> excludedMatches = BaseMigration.nonUsernameKeywords.stream().filter(combined::contains).collect(Collectors.toList());
                                        if (usernameMatches.isEmpty() || !excludedMatches.isEmpty()) {
                                            continue;
                                        }
                                    }
                                    form.loginCandidates.add(field);
                                }
                            }
                        } else {
                            // Email fields are added before username fields; a field carrying both
                            // hints is added twice.
                            if (form.fieldsByHint.containsKey("emailAddress")) {
                                form.loginCandidates.addAll(form.fieldsByHint.get("emailAddress"));
                            }
                            if (form.fieldsByHint.containsKey("username")) {
                                form.loginCandidates.addAll(form.fieldsByHint.get("username"));
                            }
                        }
                    }
                    // Even with candidates found, the form counts as a login only when one of
                    // them, or one of the password candidates, has focus.
                    if (form.loginCandidates.stream().anyMatch(new FocusedFieldFilter()) || form.getCandidates().stream().anyMatch(new FocusedFieldCheck())) {
                        hasLogin = true;
                    }
                }
            }
        }
        if (!hasLogin) {
            // FieldClassifier fills cardFields, hasCardField and each field's matchedKeywords;
            // cardFields stays null when no field matches, so in that case classification runs
            // again on every call.
            if (form.cardFields == null) {
                form.fields.forEach(new FieldClassifier(form));
            }
            String[] cardHints = {"creditCardNumber", "creditCardExpirationMonth", "creditCardExpirationYear", "creditCardSecurityCode"};
            if (form.hasCardField || form.hasAnyHint(cardHints)) {
                return true;
            }
            // Address hints, like the card hints above, count only when they sit on a focused
            // field, because hasAnyHint reads focusedHintNames.
            String[] addrHints = {"name", "phone", "postalAddress", "postalCode"};
            if (form.hasAnyHint(addrHints)) {
                return true;
            }
        }
        return hasLogin;
    }

    public final String getTarget() {
        if (!TextUtils.isEmpty(cachedTarget)) {
            return cachedTarget;
        }

        boolean noWeb = TextUtils.isEmpty(webDomain);
        if (noWeb && TextUtils.isEmpty(packageName)) {
            cachedTarget = null;
        } else if (!noWeb) {
            cachedTarget = webDomain;
        } else {
            cachedTarget = "androidapp://" + packageName;
        }
        return cachedTarget;
    }
}
