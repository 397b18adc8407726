package components;

/** Gives an instance for a container; a role PasswordHistoryTransform also takes. */
public interface InstanceProvider {
    Object get(DependencyContainer container);
}
