/*
 * Rolls a RAC database back to its source home after an upgrade, driven by markers saved in the
 * job context. action() checks three markers in order: upgraded cluster metadata leads to a srvctl
 * downgrade (or modify, when running a release update); a spfile created in the target leads to
 * rebuilding the source spfile from the saved pfile and registering it; a stopped source leads to
 * enabling, starting, cycling and opening the source database. Most steps catch their own errors
 * and report them through racProgressHelper so later steps still run, while action() catches
 * anything that escapes.
 */
package oracle.upgrade.autoupgrade.dispatcher.helper.drainhelper.rac;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.commons.context.Constants;
import oracle.commons.context.HWUtils;
import oracle.commons.context.Version;
import oracle.commonx.config.rac.StorageType;
import oracle.commonx.processes.ExecutionEnv;
import oracle.commonx.sql.ExecuteSql;
import oracle.commonx.utils.pojos.DBType;
import oracle.commonx.utils.pojos.Instance;
import oracle.upgrade.DbmsRegistryExtended;
import oracle.upgrade.autoupgrade.dispatcher.helper.DispatcherHelper;
import oracle.upgrade.autoupgrade.utils.errors.AutoUpgException;
import oracle.upgrade.autoupgrade.utils.errors.UPG3105;
import oracle.upgrade.autoupgrade.utils.errors.UPG3110;
import oracle.upgrade.autoupgrade.utils.errors.UPG3111;
import oracle.upgrade.autoupgrade.utils.errors.UPG3112;
import oracle.upgrade.autoupgrade.utils.errors.UPG3116;
import oracle.upgrade.autoupgrade.utils.errors.UPG5002;
import oracle.upgrade.autoupgrade.utils.rollback.RollBackList;
import oracle.upgrade.commons.io.pfile.PFileLocation;
import oracle.upgrade.commons.pojos.UpgradeConfig;
import oracle.upgrade.commons.rac.SpFileUtils;

public class DowngradeRAC extends RACWork {
    private final DispatcherHelper       dispatcherHelper;

    public DowngradeRAC(DispatcherHelper dispatcherHelper,
                        ExecutionEnv.SelectDB sourceDB) {
        super(dispatcherHelper, sourceDB);
        this.dispatcherHelper = dispatcherHelper;
        // The job id comes from the dispatcher helper, so progress written by this work belongs to
        // that job.
        setJobId(this.dispatcherHelper.getJobId());
    }

    @Override
    public void action() throws AutoUpgException {
        //Try catch if anything goes wrong we don't bubble up.
        try {
            logger.info(lang.entxt("START"));

            racProgressHelper.updateRACProgress(1, lang.entxt("DOWNGRADE_RAC"));

            String targetSrvctl = targetBin + "srvctl";
            String sourceSrvctl = sourceBin + "srvctl";
            // The marker is present only when the srvctl metadata was moved to the target, so
            // there is something to undo.
            Optional<String> upgradeSuccessFull = getJobContext(RollBackList.RAC_META_UPGRADE.name());
            if (upgradeSuccessFull.isPresent()) {
                logger.info(lang.entxt("REST_PHASE_DG_SRVCTL_M1", getJob().getJobId()));
                String cmd;
                // With a release update the source srvctl runs the modify; otherwise the target
                // srvctl performs the downgrade.
                if (upgradeConfig.isRunRu()){
                    cmd = sourceSrvctl;
                }
                else{
                    cmd = targetSrvctl;
                }
                // Downgrade srvctl
                downGradeSrvctl(cmd);
            }

            Optional<String> racSpfile = getJobContext(RollBackList.RAC_CREATED_SPFILE_IN_TARGET.name());
            if (racSpfile.isPresent()) {
                // The spfile is rebuilt before srvctl is pointed at it, so the registration never
                // names a file that does not exist yet.
                sourceSpFileCreation();
                // This must be run. We changed the spfile in target db. Here we set back to source spfile and update
                // metadata in srvctl
                updateSpFileOnSrvctlAfterRestore(sourceSrvctl);
            }

            Optional<String> racStoppedSource = getJobContext(RollBackList.RAC_STOPPED_SOURCE.name());
            if (racStoppedSource.isPresent()) {
                // startRACInSource returns as soon as a status check says the database runs, then
                // the stop and second start cycle it once more before PDBs are started with false.
                enableRACInSource(sourceSrvctl);
                startRACInSource(sourceSrvctl);
                stopRACInSource(sourceSrvctl);
                startRACInSource(sourceSrvctl);
                startPDBs(sourceSrvctl, false);
            }

            logger.info(lang.entxt("STOP"));
        } catch (AutoUpgException e) {
            // Outer try catch
            racProgressHelper.writeStatusError(e, e.getMessage());
            racProgressHelper.updateRACProgress(0, e.getMessage());
        }
    }

    /**
     * Recreates the source spfile from the pfile saved before the upgrade, choosing one of three
     * routes by storage.
     */
    private void sourceSpFileCreation() throws AutoUpgException {
        logger.info(lang.entxt("START"));
        final String beforePFileLocation = PFileLocation.getBeforePFileLocation(upgradeConfig);
        logger.info(lang.entxt("SPFILE_CREATION", beforePFileLocation));
        racProgressHelper.updateRACProgress(1, lang.entxt("SPFILE_CREATION"));
        Instance myInstance = SpFileUtils.getCurrentInstance(upgradeConfig);
        boolean isASM = SpFileUtils.isASM(myInstance);
        // A spfile shared on a filesystem that is not ASM is created through SpFileUtils, with NFS
        // handled separately; every other case falls to createRegularFilesystemSPfile.
        if (SpFileUtils.allNodesShareFilesystemSPfile(upgradeConfig)
            && !isASM) {
            try {
                // Filesystem based shared
                logger.info(lang.entxt("UOSP_M1"));
                if(upgradeConfig.getRACInfo().getStorageType() == StorageType.NFS){
                    SpFileUtils.createSPfileForNFS(upgradeConfig, logger, beforePFileLocation);
                }else{
                    SpFileUtils.createSPfileOnce(upgradeConfig, logger, beforePFileLocation, upgradeConfig.isPatchingInNormalMode());
                }
            } catch (SQLException sqle) {
                // SQL failures from the shared-filesystem route surface as UPG5002, which action()
                // catches.
                throw new UPG5002(sqle);
            }
        }else{
            String spfile;
            if (isASM){
                // Only the disk group is kept, so the database chooses the file name:
                // "+DATA/ORCL/spfileorcl.ora" becomes "+DATA".
                spfile = myInstance.getSpfile().substring(0, myInstance.getSpfile().indexOf("/"));
            }

            else{
                // A non-ASM spfile is spfile<sid>.ora under the source base config directory:
                // "/dbs", or "/database" on Windows.
                String platform = (Constants.IS_WINDOWS) ? "/database" : "/dbs";
                spfile = upgradeConfig.getSourceOracleBaseConfig() + platform + "/spfile" + upgradeConfig.getSid() + ".ora";
            }
            createRegularFilesystemSPfile(spfile, beforePFileLocation, isASM);
            logger.info(lang.entxt("STOP"));
        }
    }

    /**
     * Points the srvctl registration back at the restored spfile, but only for a file outside ASM.
     */
    private void updateSpFileOnSrvctlAfterRestore(
            String command) {
        logger.info(lang.entxt("START"));
        final String spfile = SpFileUtils.getSpFileFullPath(upgradeConfig, logger, true);
        boolean fileIsUnderAsm = SpFileUtils.fileIsUnderASM(spfile);
        logger.info("fileIsUnderAsm " + fileIsUnderAsm);
        // For an ASM spfile the method just logs and returns, leaving the registration unchanged.
        if (fileIsUnderAsm) {
            logger.info(lang.entxt("RAC_C_M1", spfile));
            return;
        }

        List<String> commands = new ArrayList<>(
                Arrays.asList(command, "modify", "database", strDB,
                        upgradeConfig.getDbName(), "-p", spfile));

        logger.info(lang.entxt("RAC_COMMAND", commands));
        try {
            // A failure is reported with the UPG3106 cause instead of thrown, so action() goes on
            // to restart the source.
            process(commands, "", UPG3116::new, null);
        } catch (AutoUpgException e) {
            racProgressHelper.writeStatusError(e, lang.entxt("UPG3106.CAUSE"));
        }
    }

    /**
     * Runs CREATE SPFILE from the saved pfile through the source environment, then re-points an
     * ASM alias when one exists.
     */
    private void createRegularFilesystemSPfile(String spfile, String beforePFileLocation, boolean spfileOnASM) throws AutoUpgException{
            try {
                ExecuteSql executeSql = ExecuteSql.execFromSource(logger, upgradeConfig);
                String createSpfileString = "CREATE SPFILE='"
                        +spfile
                        + "' FROM  PFILE='"
                        + beforePFileLocation
                        + "';\n";
                logger.info(lang.entxt("RAC_COMMAND", createSpfileString));
                executeSql.simpleQuery(createSpfileString);
                // The alias check and rename use the spfile recorded in the RAC info, not the disk
                // group passed in, because the new file gets a generated name under PARAMETERFILE.
                if (spfileOnASM && spfileIsAnAlias(upgradeConfig.getRACInfo().getSpfile())){
                    String spfileName = findSpfileNameOnASM(upgradeConfig.getRACInfo().getSpfile());
                    renameASMAlias(spfileName, executeSql);
                }
            } catch (SQLException e) {
                // Progress drops to 0 and the UPG3107 cause is attached to the thrown UPG5002.
                racProgressHelper.updateRACProgress(0, lang.entxt("UPG3107.CAUSE"));
                UPG5002 upg5002 = new UPG5002(e);
                upg5002.setStatusErrorMsg(lang.entxt("UPG3107.CAUSE"));
                throw upg5002;
            }

    }

    /**
     * Re-points the "spfile<db>.ora" alias to the newly generated spfile by dropping and re-adding
     * it.
     */
    private void renameASMAlias(String spfileName, ExecuteSql executeSql) {
        logger.info(lang.entxt("START"));
        racProgressHelper.updateRACProgress(1, lang.entxt("START"));
        logger.info(spfileName);
        String POSIX_SEP = "/";
        // The leading '+' is removed for the ALTER DISKGROUP syntax:
        // "+DATA/ORCL/PARAMETERFILE/spfile.266.1" gives "DATA" and alias
        // "+DATA/ORCL/spfileorcl.ora".
        String diskGroup = spfileName.substring(1, spfileName.indexOf("/"));
        String aliasNameWithinASM = String.join(POSIX_SEP, "+" + diskGroup, upgradeConfig.getDbName().toUpperCase(Locale.ENGLISH), "spfile" + upgradeConfig.getDbName() + ".ora") ;
        String dropAlias = String.format("ALTER DISKGROUP %s DROP ALIAS '%s';", diskGroup, aliasNameWithinASM);
        String addAlias = String.format("ALTER DISKGROUP %s ADD ALIAS '%s' FOR '%s';", diskGroup, aliasNameWithinASM, spfileName);
        try {
            // The drop runs first; if it throws, the add is skipped and the error is only logged
            // and reported, not thrown.
            String dropOut = executeSql.simpleQuery(dropAlias);
            logger.info(dropOut);
            String addOut = executeSql.simpleQuery(addAlias);
            logger.info(addOut);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
            racProgressHelper.writeStatusError(e, e.getMessage());
            racProgressHelper.updateRACProgress(0, e.getMessage());
        }
        logger.info(lang.entxt("STOP"));
    }

    /**
     * Tells whether the database directory in ASM holds a spfile alias, by listing it with asmcmd
     * and matching lines of the form "... PARAMETERFILE ... spfile... => +...spfile...".
     */
    private boolean spfileIsAnAlias(String spfile) throws AutoUpgException {
        logger.info(lang.entxt("START"));
        logger.info(spfile);
        String POSIX_SEP = "/";
        String directory = spfile.substring(0, spfile.indexOf("/"));
        // The directory is the disk group plus the database name, uppercased: "+data/..." with db
        // "orcl" gives "+DATA/ORCL".
        String spfileDir = String.join(POSIX_SEP,directory, upgradeConfig.getDbName()).toUpperCase(Locale.ENGLISH);
        String out = asmCmdCommand(spfileDir);
        // The pattern has no capture group, so parseCommandOutput keeps whole lines; any match
        // means an alias exists.
        Pattern spfilePattern = Pattern.compile("PARAMETERFILE.*spfile.*\\s+=>\\s+\\+.*spfile.*", Pattern.CASE_INSENSITIVE);
        List<String> spfiles = parseCommandOutput(out, spfilePattern);
        logger.info(spfiles.toString());
        logger.info(lang.entxt("STOP"));
        return !spfiles.isEmpty();
    }

    /**
     * Runs "asmcmd -p ls -l" from the target home on one ASM directory and returns its output;
     * UPG3111 is the error factory handed to process.
     */
    private String asmCmdCommand(String spfileDir) throws AutoUpgException {
        String asmcmdExec = upgradeConfig.getTargetHome() + Constants.FILE_SEP + "bin" + Constants.FILE_SEP + "asmcmd";
        List<String> commands = new ArrayList<>(
                Arrays.asList(asmcmdExec, "-p", "ls", "-l", spfileDir));
        logger.info(lang.entxt("RAC_COMMAND", commands));
        return process(commands, "", UPG3111::new, null);
    }

    /**
     * Lists "+DG/DB/PARAMETERFILE" and returns that directory joined with the last spfile name
     * found.
     */
    private String findSpfileNameOnASM(String spfile) throws AutoUpgException {
        logger.info(lang.entxt("START"));
        logger.info(spfile);
        String POSIX_SEP = "/";
        String diskGroup = spfile.substring(0, spfile.indexOf("/"));
        String spfileDir = String.join(POSIX_SEP,diskGroup, upgradeConfig.getDbName(), "PARAMETERFILE").toUpperCase(Locale.ENGLISH);
        String out = asmCmdCommand(spfileDir);
        // Group 1 captures from "spfile." to the end of the line, e.g. "spfile.266.1" from a
        // listing line, giving "+DATA/ORCL/PARAMETERFILE/spfile.266.1".
        Pattern spfilePattern = Pattern.compile("PARAMETERFILE.*(spfile\\..*)", Pattern.CASE_INSENSITIVE);
        List<String> spfiles = parseCommandOutput(out, spfilePattern);
        logger.info(spfiles.toString());
        logger.info(lang.entxt("STOP"));
        return spfileDir + "/" + spfiles.get(spfiles.size()-1);
    }

    /**
     * Returns, per matching line, group 1 trimmed when the pattern has a group, otherwise the
     * whole line; empty output gives an empty list.
     */
    private List<String> parseCommandOutput(String out, Pattern pattern) throws AutoUpgException {
        try (StringReader sr = new StringReader(out);
             BufferedReader br = new BufferedReader(sr)) {
            List<String> matches = new ArrayList<>();
            String line;
            while ((line = br.readLine()) != null) {
                Matcher m = pattern.matcher(line);
                if (m.find()) {
                    if (m.groupCount() >0){
                        matches.add(m.group(1).trim());
                    }else{
                        matches.add(line);
                    }
                }
            }
            return matches;
        } catch (IOException e) {
            // A read error from the in-memory reader is wrapped as AutoUpgException.
            throw new AutoUpgException(e.getLocalizedMessage(), e);
        }
    }

    private void downGradeSrvctl(String srvctl) {

        // The action list is built for the source home, since the registration is moved back
        // there.
        RacActionsLists racList = new RacActionsLists(srvctl,
                strDB,
                upgradeConfig.getDbName(),
                upgradeConfig.getSourceHome());


        String sourceVersionForDowngrade;
        // A source version of 18 or later is normalised with convertVersionToNdots(..., 0).
        // Older versions are passed as they are.
        if(DbmsRegistryExtended.compareVersionToNdots(upgradeConfig.getSourceVersion(), Version.V18.to0DotVal(), 0) >= 0){
            sourceVersionForDowngrade = DbmsRegistryExtended.convertVersionToNdots(upgradeConfig.getSourceVersion(), 0);
        }else{
            sourceVersionForDowngrade = upgradeConfig.getSourceVersion();
        }
        List<String> commands ;
        // A release update only modifies the registration; otherwise srvctl downgrade gets the
        // normalised source version.
        if (upgradeConfig.isRunRu()){
            commands = racList.modifyRac();
        }else
            commands = racList.downgrade(sourceVersionForDowngrade);
        try {
            logger.info(lang.entxt("RAC_COMMAND", commands));
            racProgressHelper.updateRACProgress(1, lang.entxt("DOWNGRADE_RAC_CRS"));
            // Failure is reported with the UPG3110 cause and swallowed, so the spfile and restart
            // steps still run.
            process(commands, "", UPG3110::new, null);
        } catch (AutoUpgException e) {
            racProgressHelper.writeStatusError(e, lang.entxt("UPG3110.CAUSE"));
            racProgressHelper.updateRACProgress(0, lang.entxt("UPG3110.CAUSE"));
        }
    }

    private void enableRACInSource(String command) {
        logger.info(lang.entxt("START"));
        // The "was already enabled" pattern and the true flag are passed to process together with
        // the UPG3111 factory.
        Pattern pattern = Pattern.compile(".*was\\s+already\\s+enabled.*", Pattern.CASE_INSENSITIVE);
        List<String> commands =
                new ArrayList<>(Arrays.asList(command, "enable", "database", strDB, upgradeConfig.getDbName()));
        try {
            logger.info(lang.entxt("RAC_COMMAND", commands));
            racProgressHelper.updateRACProgress(1, lang.entxt("ENABLE_RAC_SOURCE"));
            process(commands, "", UPG3111::new, pattern, true);
        } catch (AutoUpgException e) {
            racProgressHelper.writeStatusError(e, lang.entxt("UPG3111.CAUSE"));
            racProgressHelper.updateRACProgress(0, lang.entxt("UPG3111.CAUSE"));
        }
        logger.info(lang.entxt("END"));
    }

    /**
     * Stops the source database, then polls status every 10 seconds until it reports not running.
     */
    private void stopRACInSource(String command) {
        logger.info(lang.entxt("START"));
        List<String> commands =
                new ArrayList<>(Arrays.asList(command, "stop", "database", strDB, upgradeConfig.getDbName()));
        try {
            logger.info(lang.entxt("RAC_COMMAND", commands));
            racProgressHelper.updateRACProgress(1, lang.entxt("STOP_RAC_SOURCE"));
            process(commands, "", UPG3112::new, null);
            int timeSleepInSeconds   = 10;
            int maxMinutes           = 6*6;
            // 36 × 6 = 216 polls of 10 seconds, matching the 2160 seconds in the note.
            int maxStrikes           = maxMinutes*6; // total equals 2160 secs or 36 mins

            //Wait until RAC is stopped
            int  strikes = 0;
            while (isRacRunning(command)){
                logger.info(lang.entxt("AWAITING_FOR_CRS_RESOURCE"));
                try {
                    TimeUnit.SECONDS.sleep(timeSleepInSeconds);
                } catch (InterruptedException e) {
                    // Setting strikes to the limit makes the check below report the stop as
                    // failed.
                    strikes = maxStrikes;
                    Thread.currentThread().interrupt();
                    logger.infoBoth(e, "INTERRUPTED_THREAD",e.getMessage());
                    break;
                }
                if(++strikes> maxStrikes)
                    break;
            }

            // Check to see if the RAC was succesfully stopped
            if (strikes >(maxStrikes-1)) {
                logger.error(lang.entxt("COULD_NOT_STOP_CRS_RESOURCE"));
                racProgressHelper.writeStatusError(new AutoUpgException("UPG3112.CAUSE"), lang.entxt("UPG3112.CAUSE"));
                racProgressHelper.updateRACProgress(0, lang.entxt("UPG3112.CAUSE"));
            }

        } catch (AutoUpgException e) {
            racProgressHelper.writeStatusError(e, lang.entxt("UPG3112.CAUSE"));
            racProgressHelper.updateRACProgress(0, lang.entxt("UPG3112.CAUSE"));
        }
        logger.info(lang.entxt("END"));

    }

    /**
     * Repeats status check, start and a 10-second sleep until the database runs or 216 attempts
     * pass.
     */
    private void startRACInSource(String command) {
        int strikes = 0;
        logger.info(lang.entxt("START"));
        int  timeSleepInSeconds = 10;
        int  maxMinutes         = 6*6;
        int  maxStrikes         = maxMinutes*6;
        do {
            logger.infoBoth("LOOP_RUNNING_RAC", strikes);
            try {
                if(isRacRunning(command)){
                    break;
                }
                // start swallows its own errors, so a failed start only costs one attempt here.
                start(command);
                strikes += 1;
                logger.info(lang.entxt("AWAITING_FOR_CRS_RESOURCE"));
                TimeUnit.SECONDS.sleep(timeSleepInSeconds);
            } catch (InterruptedException e) {
                strikes = maxStrikes;
                Thread.currentThread().interrupt();
                logger.infoBoth(e, "INTERRUPTED_THREAD",e.getMessage());
                break;
            } catch (AutoUpgException e) {
                // A failed status check ends the loop at the limit, so the UPG3105 failure below
                // is reported.
                strikes = maxStrikes;
                break;
            }

        } while (strikes <= maxStrikes);

        if (strikes > maxStrikes-1) {
            logger.error(lang.entxt("COULD_NOT_START_CRS_RESOURCE"));
            racProgressHelper.writeStatusError(new AutoUpgException("UPG-3105"), lang.entxt("UPG3105.CAUSE"));
            racProgressHelper.updateRACProgress(0, lang.entxt("UPG3105.CAUSE"));
        }
        logger.info(lang.entxt("RAC_STARTED"));
        logger.info(lang.entxt("END"));
    }

    /**
     * Runs srvctl status; output with "is not running" anywhere, e.g. one instance line "Instance
     * orcl2 is not running on node n2", counts as not running.
     */
    private boolean isRacRunning(String command) throws AutoUpgException {
        List<String> statusCommand =
                new ArrayList<>(Arrays.asList(command, "status", "database", strDB, upgradeConfig.getDbName()))   ;

        Pattern notRunning = Pattern.compile(".*is\\snot\\srunning.*", Pattern.CASE_INSENSITIVE);

        return !notRunning.matcher(process(statusCommand, "", UPG3105::new, null)).find();

    }

    /**
     * Issues one srvctl start, adding the node for a RAC One Node database; errors are reported,
     * not thrown.
     */
    private void start (String command) {
        logger.info(lang.entxt("START"));
        Pattern pattern = Pattern.compile(".*is\\salready\\srunning.*", Pattern.CASE_INSENSITIVE);
        // "srvctl start database -d <dbname>"
        UpgradeConfig uc = dispatcherHelper.getUc();
        List<String> commands =
                new ArrayList<>(Arrays.asList(command, "start", "database", strDB, upgradeConfig.getDbName()));
        //let's add -node flag if this is a RAC One

        if (uc.getRACInfo().getDbType() == DBType.RACOneNode) {
            String node = uc.getRACInfo().getLocalNode(uc).getHostName();
            // A "localhost" host name is replaced by the canonical host name, since srvctl needs
            // the real node.
            if (node.equalsIgnoreCase("localhost"))
                node = HWUtils.findCanonicalHostname(logger);
            commands.add("-node");
            commands.add(node);
            logger.info(lang.entxt("RAC_ONE_START", node));
        }
        try {
            logger.info(lang.entxt("RAC_COMMAND", commands));
            logger.info(lang.entxt("START_RAC_SOURCE"));
            racProgressHelper.updateRACProgress(1, lang.entxt("START_RAC_SOURCE"));
            // The "is already running" pattern is passed to processDowngrade with the UPG3112
            // factory.
            String startRAC = processDowngrade(commands,  "", UPG3112::new, pattern);
            logger.info(lang.entxt("START_RAC_STATUS", startRAC));
        } catch (AutoUpgException e) {
            racProgressHelper.writeStatusError(e, lang.entxt("UPG3112.CAUSE"));
            racProgressHelper.updateRACProgress(0, lang.entxt("UPG3112.CAUSE"));
        }
        logger.info(lang.entxt("END"));
    }
}
