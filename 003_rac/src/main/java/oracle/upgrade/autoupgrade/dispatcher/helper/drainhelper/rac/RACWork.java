/*
 * Base for cluster steps. The constructor takes the job's configuration, a logger for the job, and
 * the bin paths of both homes, and fixes one process environment from the chosen home. Subclasses
 * implement action and must call setJobId before startPDBs, because racProgressHelper is only set
 * there. Commands go through process, which runs them through ExecutionEnv and optionally logs
 * their output. It turns a failing exit into an exception specific to the step, unless a done
 * pattern shows the work had already happened.
 */
package oracle.upgrade.autoupgrade.dispatcher.helper.drainhelper.rac;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.regex.Pattern;

import oracle.commons.context.Constants;
import oracle.commonx.lang.Language;
import oracle.commonx.logger.AutoUpgLogger;
import oracle.commonx.processes.ExecutionEnv;
import oracle.upgrade.autoupgrade.dispatcher.helper.DispatcherHelper;
import oracle.upgrade.autoupgrade.utils.errors.AutoUpgException;
import oracle.upgrade.autoupgrade.utils.errors.UPG3105;
import oracle.upgrade.commons.pojos.UpgradeConfig;

/**
 * A cluster step of a job. Its processes run in the environment of the home it is given.
 */
public abstract class RACWork {
    protected final AutoUpgLogger logger;
    protected final Language lang = Language.getInstance();
    protected final UpgradeConfig upgradeConfig;
    /**
     * Ends with a separator so that a tool name can be appended, e.g. /u01/home + /bin/ + srvctl.
     */
    protected final String targetBin;
    protected final String sourceBin;
    /**
     * The srvctl option placed before the database name.
     */
    protected final String strDB = "-d";
    /**
     * Null until setJobId runs, which is why it is not final.
     */
    protected RACProgressHelper racProgressHelper;
    private final DispatcherHelper helper;
    /**
     * Each process of this work runs in this one environment, whichever home's bin path the
     * command names.
     */
    private final ExecutionEnv env;

    protected RACWork(DispatcherHelper helper, ExecutionEnv.SelectDB selectDB) {
        this.helper = helper;
        this.upgradeConfig = helper.getUc();
        this.env = new ExecutionEnv(upgradeConfig, selectDB);
        // Writes to job_<id>.log in the configuration's log_dir.
        this.logger = new AutoUpgLogger(upgradeConfig.getLogDir(), helper.getJobId());
        this.targetBin = upgradeConfig.getTargetHome() + Constants.FILE_SEP + "bin" + Constants.FILE_SEP;
        this.sourceBin = upgradeConfig.getSourceHome() + Constants.FILE_SEP + "bin" + Constants.FILE_SEP;
    }

    public abstract void action() throws AutoUpgException;

    protected void setJobId(int jobId) {
        // Progress and errors go to this job id's record.
        racProgressHelper = new RACProgressHelper(jobId);
    }

    protected DispatcherHelper getJob() {
        return helper;
    }

    protected Optional<String> getJobContext(String key) {
        return helper.getJobContext(key);
    }

    protected String process(List<String> commands, String input, Function<String, AutoUpgException> error,
                             Pattern done) throws AutoUpgException {
        return process(commands, input, error, done, false);
    }

    /**
     * Same as process without logging the output.
     */
    protected String processDowngrade(List<String> commands, String input, Function<String, AutoUpgException> error,
                                      Pattern done) throws AutoUpgException {
        return process(commands, input, error, done);
    }

    /**
     * Runs the command and returns its output. A non-zero exit throws error.apply(output), unless
     * done is given and matches the output: the work was already done. With logOutput the output
     * goes to the job's log.
     */
    protected String process(List<String> commands, String input, Function<String, AutoUpgException> error,
                             Pattern done, boolean logOutput) throws AutoUpgException {
        ExecutionEnv.Result result;
        try {
            result = env.run(commands, input);
        } catch (IOException e) {
            throw new AutoUpgException(e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AutoUpgException(e.getMessage(), e);
        }
        if (logOutput) {
            logger.info(result.output());
        }
        // Example: exit 1 with output that the done pattern finds is returned as success. Exit 1
        // with a null done throws error.apply(output), e.g. "UPG-3105: " plus the trimmed output.
        // Exit 0 never throws.
        if (result.exitCode() != 0 && (done == null || !done.matcher(result.output()).find())) {
            throw error.apply(result.output());
        }
        return result.output();
    }

    /**
     * Starts the database's services with "srvctl start service -d <dbname>".
     */
    protected void startPDBs(String srvctl, boolean logOutput) {
        List<String> commands = new ArrayList<>(
                Arrays.asList(srvctl, "start", "service", strDB, upgradeConfig.getDbName()));
        try {
            logger.info(lang.entxt("RAC_COMMAND", commands));
            racProgressHelper.updateRACProgress(1, lang.entxt("START_SERVICES"));
            // The empty input means nothing is written to the process.
            process(commands, "", UPG3105::new, null, logOutput);
        } catch (AutoUpgException e) {
            // The failure is recorded, not thrown: first the status error, then progress 0 with
            // the failure text, so the caller's next steps still run.
            racProgressHelper.writeStatusError(e, lang.entxt("START_SERVICES_FAILED"));
            racProgressHelper.updateRACProgress(0, lang.entxt("START_SERVICES_FAILED"));
        }
    }
}
