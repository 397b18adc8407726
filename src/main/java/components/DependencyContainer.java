package components;

/** What an InstanceProvider is asked from. */
public interface DependencyContainer {
}
