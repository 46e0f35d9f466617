package oracle.commonx.sql;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;

import oracle.commons.context.Constants;
import oracle.commonx.logger.AutoUpgLogger;
import oracle.commonx.processes.ExecutionEnv;
import oracle.upgrade.commons.pojos.UpgradeConfig;

/**
 * Runs SQL as sysdba through the SQL client of a home, in that home's environment.
 */
public class ExecuteSql {
    private final AutoUpgLogger logger;
    private final ExecutionEnv env;
    private final String sqlplus;

    private ExecuteSql(AutoUpgLogger logger, ExecutionEnv env, String home) {
        this.logger = logger;
        this.env = env;
        this.sqlplus = home + Constants.FILE_SEP + "bin" + Constants.FILE_SEP + "sqlplus";
    }

    public static ExecuteSql execFromSource(AutoUpgLogger logger, UpgradeConfig uc) {
        return new ExecuteSql(logger, new ExecutionEnv(uc, ExecutionEnv.SelectDB.SOURCE), uc.getSourceHome());
    }

    /**
     * Runs the SQL and returns the client's output. An ORA- error in the output, or a failing
     * exit, throws SQLException with the output as its text.
     */
    public String simpleQuery(String sql) throws SQLException {
        try {
            ExecutionEnv.Result result = env.run(Arrays.asList(sqlplus, "-S", "/", "as", "sysdba"), sql);
            logger.info(result.output());
            if (result.exitCode() != 0 || result.output().contains("ORA-")) {
                throw new SQLException(result.output().trim());
            }
            return result.output();
        } catch (IOException e) {
            throw new SQLException(e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new SQLException(e.getMessage(), e);
        }
    }
}
