package oracle.commonx.processes;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import oracle.upgrade.commons.pojos.UpgradeConfig;

/**
 * The environment of one home in which a work's processes run: that home's ORACLE_HOME and the
 * job's ORACLE_SID.
 */
public class ExecutionEnv {
    public enum SelectDB { SOURCE, TARGET }

    private final String oracleHome;
    private final String oracleSid;

    public ExecutionEnv(UpgradeConfig uc, SelectDB selectDB) {
        this.oracleHome = (selectDB == SelectDB.SOURCE) ? uc.getSourceHome() : uc.getTargetHome();
        this.oracleSid = uc.getSid();
    }

    /**
     * Runs the command in this environment, writes input to it when not empty and waits for it to
     * end. Standard error is merged into the output.
     */
    public Result run(List<String> commands, String input) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(commands).redirectErrorStream(true);
        builder.environment().put("ORACLE_HOME", oracleHome);
        builder.environment().put("ORACLE_SID", oracleSid);
        Process process = builder.start();
        try (OutputStream in = process.getOutputStream()) {
            if (input != null && !input.isEmpty()) {
                in.write(input.getBytes(StandardCharsets.UTF_8));
            }
        }
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Result(process.waitFor(), output);
    }

    public record Result(int exitCode, String output) {
    }
}
