/*
 * Wraps the job's Properties. The constructor builds the cluster information at once from
 * rac_db_type, storage_type, spfile and local_node. Each getter reads its key again on every call
 * and returns null when the key is absent.
 */
package oracle.upgrade.commons.pojos;

import java.util.Properties;

import oracle.commonx.config.rac.RACInfo;
import oracle.commonx.config.rac.StorageType;
import oracle.commonx.utils.pojos.DBType;
import oracle.commonx.utils.pojos.Instance;

/**
 * A job's configuration, read from the properties of its job file.
 */
public class UpgradeConfig {
    private final Properties job;
    private final RACInfo racInfo;

    public UpgradeConfig(Properties job) {
        this.job = job;
        // The same spfile goes to the cluster information and to the local instance.
        String spfile = job.getProperty("spfile");
        // valueOf throws if rac_db_type or storage_type is absent or not an exact constant name
        // ("RACOneNode" but not "racOneNode"), so a bad job file fails here.
        this.racInfo = new RACInfo(DBType.valueOf(job.getProperty("rac_db_type")),
                StorageType.valueOf(job.getProperty("storage_type")), spfile,
                new Instance(job.getProperty("local_node"), spfile));
    }

    public RACInfo getRACInfo() {
        return racInfo;
    }

    public boolean isRunRu() {
        // parseBoolean gives false for an absent key or for any text other than "true" in any
        // letter case.
        return Boolean.parseBoolean(job.getProperty("run_ru"));
    }

    public boolean isPatchingInNormalMode() {
        return Boolean.parseBoolean(job.getProperty("normal_mode"));
    }

    public String getDbName() {
        return job.getProperty("db_name");
    }

    public String getSid() {
        return job.getProperty("sid");
    }

    public String getSourceHome() {
        return job.getProperty("source_home");
    }

    public String getTargetHome() {
        return job.getProperty("target_home");
    }

    public String getSourceVersion() {
        return job.getProperty("source_version");
    }

    public String getSourceOracleBaseConfig() {
        return job.getProperty("source_base_config");
    }

    public String getLogDir() {
        return job.getProperty("log_dir");
    }
}
