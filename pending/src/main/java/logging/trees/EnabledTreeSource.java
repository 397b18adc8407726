/*
 * Source that TreeRegistry asks for a delegate only while isActive() returns true.
 */
package logging.trees;

@Deprecated
public interface EnabledTreeSource extends Ga.a_2 {
    boolean isActive();
}
