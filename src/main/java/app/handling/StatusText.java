package app.handling;

public final class StatusText {
    /**
     * Only 1 and 2 map to text; any other status throws a NullPointerException.
     */
    public static String textFor(int status){
        switch (status) {
            case 1 -> {return "handled";}
            case 2 -> {return "unhandled";}
        }
        // Any other status is not expected here
        throw null;
    }
}
