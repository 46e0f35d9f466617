package oracle.upgrade.commons.io.pfile;

import java.nio.file.Paths;

import oracle.upgrade.commons.pojos.UpgradeConfig;

public final class PFileLocation {
    private PFileLocation() {
    }

    /**
     * Where the upgrade saved the source database's pfile: before_upgrade_pfile.ora in the job's
     * log directory.
     */
    public static String getBeforePFileLocation(UpgradeConfig uc) {
        return Paths.get(uc.getLogDir(), "before_upgrade_pfile.ora").toString();
    }
}
