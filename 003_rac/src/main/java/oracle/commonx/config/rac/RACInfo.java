package oracle.commonx.config.rac;

import oracle.commonx.utils.pojos.DBType;
import oracle.commonx.utils.pojos.Instance;
import oracle.upgrade.commons.pojos.UpgradeConfig;

/**
 * The cluster configuration of a database.
 */
public class RACInfo {
    private final DBType dbType;
    private final StorageType storageType;
    private final String spfile;
    private final Instance localNode;

    public RACInfo(DBType dbType, StorageType storageType, String spfile, Instance localNode) {
        this.dbType = dbType;
        this.storageType = storageType;
        this.spfile = spfile;
        this.localNode = localNode;
    }

    public DBType getDbType() {
        return dbType;
    }

    public StorageType getStorageType() {
        return storageType;
    }

    /**
     * The spfile registered for the database, e.g. "+DATA/ORCL/spfileorcl.ora".
     */
    public String getSpfile() {
        return spfile;
    }

    /**
     * The instance of the node this job runs on.
     */
    public Instance getLocalNode(UpgradeConfig uc) {
        return localNode;
    }
}
