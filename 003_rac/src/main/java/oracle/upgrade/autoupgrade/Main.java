/*
 * Checks the arguments and loads the job file as UTF-8 properties. It then builds the job's helper
 * from job_id, the configuration and the comma-separated rollback_keys. Next it runs the downgrade
 * work in the source home's environment and prints the job's progress record.
 */
package oracle.upgrade.autoupgrade;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;

import oracle.commonx.lang.Language;
import oracle.commonx.processes.ExecutionEnv;
import oracle.upgrade.autoupgrade.dispatcher.helper.DispatcherHelper;
import oracle.upgrade.autoupgrade.dispatcher.helper.drainhelper.rac.DowngradeRAC;
import oracle.upgrade.autoupgrade.utils.schema.BackBone;
import oracle.upgrade.commons.pojos.UpgradeConfig;

/**
 * Reverses the cluster-side changes of one job's upgrade: "Main -config <job file>". Prints the
 * job's progress record when done.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2 || !"-config".equals(args[0])) {
            System.err.println(Language.getInstance().txt("USAGE"));
            // Exit code 2 on wrong usage; exit ends the JVM, so nothing below runs.
            System.exit(2);
        }
        Properties job = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            job.load(reader);
        }
        // parseInt throws if job_id is missing or is not a number.
        int jobId = Integer.parseInt(job.getProperty("job_id"));
        DispatcherHelper helper = new DispatcherHelper(jobId, new UpgradeConfig(job),
                new HashSet<>(Arrays.asList(job.getProperty("rollback_keys", "").split("\\s*,\\s*"))));
        new DowngradeRAC(helper, ExecutionEnv.SelectDB.SOURCE).action();
        // The record may be null if no progress was made for the job.
        System.out.println(Language.getInstance().txt("JOB_RECORD", jobId, BackBone.getRecord(jobId)));
    }
}
