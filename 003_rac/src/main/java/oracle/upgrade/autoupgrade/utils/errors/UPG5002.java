/*
 * Wraps a failed SQL call as "UPG-5002: " plus its message, keeping the cause.
 */
package oracle.upgrade.autoupgrade.utils.errors;

import java.sql.SQLException;

public class UPG5002 extends AutoUpgException {
    public UPG5002(SQLException e) {
        super("UPG-5002: " + e.getMessage(), e);
    }
}
