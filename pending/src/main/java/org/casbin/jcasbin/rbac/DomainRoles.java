package org.casbin.jcasbin.rbac;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

/**
 * Role type container, used for role membership with domains.
 */
class DomainRoles {
    private Map<String, Role> roles;

    public DomainRoles() {
        this.roles = new HashMap<>();
    }

    /**
     * Matching entry exists in this instance for the role.
     */
    private boolean isRoleEntryMatchExists(Map.Entry<String, Role> roleEntry, String role, BiPredicate<String, String> matchingFunction) {
        // The role's own entry is excluded, so a role is never added as a member of itself. The
        // new role name is passed as the first argument.
        return matchingFunction.test(role, roleEntry.getKey()) && !role.equals(roleEntry.getKey());
    }

    /**
     * A domain specific creation of a new role.  If there is a match in this domain, the role is returned from cache.
     * @return Role cache object for domain.
     */
    public Role createRole(String role, BiPredicate<String, String> matchingFunction) {
        // Reuses an existing Role for this name. Otherwise it creates and stores one.
        Role newRole = roles.computeIfAbsent(role, Role::new);

        // With a matching function, every other stored role whose name matches this one is added
        // to it. Without one, no links are made.
        if (matchingFunction != null) {
            roles.entrySet()
                .stream()
                .filter(roleEntry -> isRoleEntryMatchExists(roleEntry, role, matchingFunction))
                .forEach(roleEntry -> newRole.addRole(roleEntry.getValue()));
        }

        return newRole;
    }

    /**
     * Applies the action to each role in the domain.
     */
    public void forEach(BiConsumer<? super String, ? super Role> action) {
        roles.forEach(action);
    }

    /**
     * Gets the role or creates it.
     */
    public Role getOrCreate(String role) {
        return roles.computeIfAbsent(role, Role::new);
    }

    public boolean hasRole(String role) {
        // Exact name lookup only.
        return hasRole(role, null);
    }

    /**
     * Checks the data source for an existing role.
     * If a matching condition is given, the role names are tested with it; otherwise the exact name is looked up.
     */
    public boolean hasRole(String role, BiPredicate<String, String> matchingCondition) {
        if (matchingCondition != null) {
            // True if any stored name matches, with the queried role passed as the first argument.
            return roles.keySet().stream().anyMatch(key -> roleMatches(matchingCondition, role, key));
        }
        return roles.containsKey(role);
    }

    /**
     * Tests whether two role names match, either through the matching function or by equality.
     */
    public static boolean roleMatches(BiPredicate matchingFunction, String name1, String name2) {
        // The equality fallback lets identical names match even when the function rejects them.
        return matchingFunction.test(name1, name2) || name2.equals(name1);
    }
}
