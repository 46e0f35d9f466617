/*
 * Runs Main end to end. Each test writes a job file from the sample properties, with both homes
 * set to ../stubs/home and the log directory set to a temporary directory. The test then runs Main
 * and checks the job's record in BackBone and the command lines that the run logged to calls.log
 * in the STUBS_STATE directory. The state directory is deleted and recreated before each test, so
 * calls.log and marker files such as orcl.running start from nothing.
 */
package oracle.upgrade.autoupgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import oracle.commonx.lang.Language;
import oracle.upgrade.autoupgrade.utils.schema.BackBone;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs jobs made from the sample job file through Main, with the stand-ins of stubs/home/bin.
 */
class MainTest {
    /**
     * Read at class load, so STUBS_STATE must be set in the environment before the tests can run.
     */
    private static final Path STATE = Paths.get(System.getenv("STUBS_STATE"));
    private static final String HOME = Paths.get("../stubs/home").toAbsolutePath().normalize().toString();
    /**
     * The trailing space lets expected lines be written as SRVCTL + "start service ...".
     */
    private static final String SRVCTL = HOME + "/bin/srvctl ";
    private final Language lang = Language.getInstance();

    @TempDir
    Path dir;

    @BeforeEach
    void clearStubState() throws IOException {
        if (Files.exists(STATE)) {
            try (Stream<Path> files = Files.walk(STATE)) {
                // Reverse order deletes children before their directories.
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
        Files.createDirectories(STATE);
    }

    /** Runs the sample job with these settings changed; returns the job's record. */
    private Map<String, Object> run(String... settings) throws Exception {
        Properties job = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("../stubs/sample-job.properties"))) {
            job.load(reader);
        }
        job.setProperty("source_home", HOME);
        job.setProperty("target_home", HOME);
        job.setProperty("log_dir", dir.toString());
        // Settings come in key and value pairs, e.g. run("run_ru", "true", "rac_db_type",
        // "RACOneNode"); a later pair overrides the sample file.
        for (int i = 0; i < settings.length; i += 2) {
            job.setProperty(settings[i], settings[i + 1]);
        }
        Path file = dir.resolve("job.properties");
        try (Writer writer = Files.newBufferedWriter(file)) {
            job.store(writer, null);
        }
        Main.main(new String[] {"-config", file.toString()});
        // Depends on the sample job file carrying job_id 100, because Main keys the record by
        // job_id.
        return BackBone.getRecord(100);
    }

    private List<String> calls() throws IOException {
        return Files.readAllLines(STATE.resolve("calls.log"));
    }

    @Test
    void metadataGoesBackToTheSourceVersionOrHome() throws Exception {
        // A symbolic link gives a target path that differs from the source home in the command
        // text but runs the same binaries.
        String target = Files.createSymbolicLink(dir.resolve("target"), Paths.get(HOME)).toString();
        run("rollback_keys", "RAC_META_UPGRADE", "target_home", target);
        run("rollback_keys", "RAC_META_UPGRADE", "target_home", target, "source_version", "12.2.0.1.0");
        run("rollback_keys", "RAC_META_UPGRADE", "target_home", target, "run_ru", "true");
        // Expects a plain run to downgrade with -t 19, an explicit source_version to be used as
        // the -t value, and run_ru to use modify with the source home's srvctl.
        assertEquals(List.of(target + "/bin/srvctl downgrade database -d orcl -o " + HOME + " -t 19",
                target + "/bin/srvctl downgrade database -d orcl -o " + HOME + " -t 12.2.0.1.0",
                SRVCTL + "modify database -d orcl -o " + HOME), calls());
    }

    @Test
    void stoppedSourceIsEnabledRestartedAndItsServicesStarted() throws Exception {
        Files.createFile(STATE.resolve("orcl.enabled"));
        Map<String, Object> record = run("rollback_keys", "RAC_STOPPED_SOURCE", "rac_db_type", "RACOneNode");
        String start = SRVCTL + "start database -d orcl -node " + InetAddress.getLocalHost().getCanonicalHostName();
        String status = SRVCTL + "status database -d orcl";
        // Expected order: enable, then a start on this host by its canonical name with status
        // checks around it, then a stop and a second start, then the services.
        assertEquals(List.of(SRVCTL + "enable database -d orcl", status, start, status,
                SRVCTL + "stop database -d orcl", status, status, start, status,
                SRVCTL + "start service -d orcl"), calls());
        assertFalse(record.containsKey("error"), record.toString());
        assertTrue(Files.exists(STATE.resolve("orcl.running")));
    }

    @Test
    void failedStepIsRecordedAndTheNextStepsRun() throws Exception {
        // Writes "downgrade database" to the fail file so that the downgrade call fails. UPG-3110
        // should be recorded, and the later steps, ending with starting the services, should still
        // run.
        Files.writeString(STATE.resolve("fail"), "downgrade database\n");
        Map<String, Object> record = run();
        assertTrue(record.get("error").toString().startsWith("UPG-3110: "), record.toString());
        // The reason holds the English text of UPG3110.CAUSE.
        assertEquals(lang.entxt("UPG3110.CAUSE"), record.get("reason"));
        List<String> calls = calls();
        assertEquals(SRVCTL + "start service -d orcl", calls.get(calls.size() - 1));
        assertTrue(Files.exists(STATE.resolve("orcl.running")));
    }

    @Test
    void spfileOnAsmIsMadeFromThePfileAndTheAliasPointsAtIt() throws Exception {
        Path folder = Files.createDirectories(STATE.resolve("asm/DATA/ORCL/PARAMETERFILE"));
        Path alias = STATE.resolve("asm/DATA/ORCL/spfileorcl.ora");
        // The alias points at spfile.256.1. The test expects a new spfile.257.1 with the pfile's
        // text, the alias moved onto it, and no srvctl call.
        Files.createSymbolicLink(alias, Files.createFile(folder.resolve("spfile.256.1")));
        Files.writeString(dir.resolve("before_upgrade_pfile.ora"), "*.db_name='orcl'\n");
        Map<String, Object> record = run("rollback_keys", "RAC_CREATED_SPFILE_IN_TARGET");
        assertFalse(record.containsKey("error"), record.toString());
        assertEquals("*.db_name='orcl'\n", Files.readString(folder.resolve("spfile.257.1")));
        assertEquals(folder.resolve("spfile.257.1").toAbsolutePath(), alias.toRealPath());
        assertFalse(calls().stream().anyMatch(call -> call.contains("srvctl")));
    }

    @Test
    void spfileOnAFilesystemIsMadeAndRegistered() throws Exception {
        Files.writeString(dir.resolve("before_upgrade_pfile.ora"), "*.db_name='orcl'\n");
        Files.createDirectories(dir.resolve("dbs"));
        String shared = dir.resolve("spfileorcl.ora").toString();
        String local = dir.resolve("dbs/spfileorcl1.ora").toString();
        // The first run uses shared storage, so the registered spfile path is used as it is.
        run("rollback_keys", "RAC_CREATED_SPFILE_IN_TARGET", "storage_type", "CLUSTER_FS", "spfile", shared);
        // With LOCAL storage the path is rebuilt under source_base_config's dbs, so the base
        // config is set to the temporary directory.
        run("rollback_keys", "RAC_CREATED_SPFILE_IN_TARGET", "storage_type", "LOCAL", "spfile", local,
                "source_base_config", dir.toString());
        assertTrue(Files.exists(Paths.get(shared)) && Files.exists(Paths.get(local)));
        List<String> calls = calls();
        // Indexes 1 to 3 assume each run logs exactly two calls: the SQL, then the modify -p that
        // registers the spfile.
        assertEquals(SRVCTL + "modify database -d orcl -p " + shared, calls.get(1));
        assertTrue(calls.get(2).contains("CREATE SPFILE='" + local + "'"), calls.get(2));
        assertEquals(SRVCTL + "modify database -d orcl -p " + local, calls.get(3));
    }

    @Test
    void missingPfileStopsTheJob() throws Exception {
        // No pfile is written, so the spfile step fails with UPG3107's cause. The record keeps
        // percentage 0 and only one call is logged, so the stopped-source steps do not run.
        Map<String, Object> record = run("rollback_keys", "RAC_CREATED_SPFILE_IN_TARGET,RAC_STOPPED_SOURCE");
        assertTrue(record.get("error").toString().contains(lang.entxt("UPG3107.CAUSE")), record.toString());
        assertEquals(0, record.get("percentage"));
        assertEquals(1, calls().size());
    }
}
