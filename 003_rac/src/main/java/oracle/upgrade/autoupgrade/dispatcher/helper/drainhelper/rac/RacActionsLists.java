package oracle.upgrade.autoupgrade.dispatcher.helper.drainhelper.rac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The srvctl commands that put a database's cluster metadata back to its source home.
 */
public class RacActionsLists {
    private final String srvctl;
    private final String strDB;
    private final String dbName;
    private final String sourceHome;

    public RacActionsLists(String srvctl, String strDB, String dbName, String sourceHome) {
        this.srvctl = srvctl;
        this.strDB = strDB;
        this.dbName = dbName;
        this.sourceHome = sourceHome;
    }

    /**
     * "srvctl downgrade database -d <db> -o <source home> -t <version>"
     */
    public List<String> downgrade(String version) {
        return new ArrayList<>(Arrays.asList(srvctl, "downgrade", "database", strDB, dbName, "-o", sourceHome,
                "-t", version));
    }

    /**
     * "srvctl modify database -d <db> -o <source home>"
     */
    public List<String> modifyRac() {
        return new ArrayList<>(Arrays.asList(srvctl, "modify", "database", strDB, dbName, "-o", sourceHome));
    }
}
