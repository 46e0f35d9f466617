package oracle.upgrade.commons.rac;

import java.nio.file.Paths;
import java.sql.SQLException;

import oracle.commons.context.Constants;
import oracle.commonx.config.rac.StorageType;
import oracle.commonx.lang.Language;
import oracle.commonx.logger.AutoUpgLogger;
import oracle.commonx.sql.ExecuteSql;
import oracle.commonx.utils.pojos.Instance;
import oracle.upgrade.commons.pojos.UpgradeConfig;

public final class SpFileUtils {
    private SpFileUtils() {
    }

    public static Instance getCurrentInstance(UpgradeConfig uc) {
        return uc.getRACInfo().getLocalNode(uc);
    }

    public static boolean isASM(Instance instance) {
        return fileIsUnderASM(instance.getSpfile());
    }

    /**
     * An ASM path starts with the disk group, e.g. "+DATA/ORCL/spfileorcl.ora".
     */
    public static boolean fileIsUnderASM(String path) {
        return path != null && path.startsWith("+");
    }

    /**
     * True when every node reads the same spfile from a shared filesystem: NFS or a cluster
     * filesystem.
     */
    public static boolean allNodesShareFilesystemSPfile(UpgradeConfig uc) {
        StorageType storage = uc.getRACInfo().getStorageType();
        return storage == StorageType.NFS || storage == StorageType.CLUSTER_FS;
    }

    /**
     * Creates the registered spfile from the pfile, once for all nodes. The statement is the same
     * whether or not the patching runs in normal mode.
     */
    public static void createSPfileOnce(UpgradeConfig uc, AutoUpgLogger logger, String pfile,
                                        boolean normalMode) throws SQLException {
        String createSpfile = "CREATE SPFILE='" + uc.getRACInfo().getSpfile() + "' FROM PFILE='" + pfile + "';\n";
        logger.info(Language.getInstance().entxt("RAC_COMMAND", createSpfile));
        ExecuteSql.execFromSource(logger, uc).simpleQuery(createSpfile);
    }

    public static void createSPfileForNFS(UpgradeConfig uc, AutoUpgLogger logger, String pfile) throws SQLException {
        createSPfileOnce(uc, logger, pfile, uc.isPatchingInNormalMode());
    }

    /**
     * The restored source spfile: the registered one on shared storage, otherwise spfile<sid>.ora
     * in the source base config's "dbs" ("database" on Windows). Only the source base config is
     * known to a job, so source is always true here.
     */
    public static String getSpFileFullPath(UpgradeConfig uc, AutoUpgLogger logger, boolean source) {
        String spfile = uc.getRACInfo().getSpfile();
        if (!fileIsUnderASM(spfile) && !allNodesShareFilesystemSPfile(uc)) {
            spfile = Paths.get(uc.getSourceOracleBaseConfig(), Constants.IS_WINDOWS ? "database" : "dbs",
                    "spfile" + uc.getSid() + ".ora").toString();
        }
        logger.info(spfile);
        return spfile;
    }
}
