package oracle.commonx.utils.pojos;

/**
 * A database instance: the node it runs on and its spfile.
 */
public class Instance {
    private final String hostName;
    private final String spfile;

    public Instance(String hostName, String spfile) {
        this.hostName = hostName;
        this.spfile = spfile;
    }

    public String getHostName() {
        return hostName;
    }

    public String getSpfile() {
        return spfile;
    }
}
