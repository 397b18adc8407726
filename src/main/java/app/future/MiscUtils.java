package app.future;

public final class MiscUtils {

    public static String connectionStateName(int state) {
        switch (state) {
            case 3: return "maybe";
            case 2: return "not_connected";
            case 1: return "connected";
            // throw null raises a NullPointerException for any state other than 1, 2 or 3.
            default: throw null;
        }
    }

    public static float scaleAndOffset(float value, float range, float scale, float offset) {
        return (value - range) * scale + offset;
    }
    
    public static int hashCombine(int result, int quotient, boolean namedInterface) {
        // Boolean.hashCode adds 1231 for true and 1237 for false before the multiply. Overflow
        // wraps.
        return (result + Boolean.hashCode(namedInterface)) * quotient;
    }
}
