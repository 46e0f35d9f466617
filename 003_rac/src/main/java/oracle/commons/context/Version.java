package oracle.commons.context;

public enum Version {
    V18;

    /**
     * The release number with no dots, e.g. V18 gives "18".
     */
    public String to0DotVal() {
        return name().substring(1);
    }
}
