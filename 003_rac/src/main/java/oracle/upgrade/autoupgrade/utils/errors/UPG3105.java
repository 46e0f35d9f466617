/*
 * Error built from command output by startPDBs: "UPG-3105: " plus the trimmed output.
 */
package oracle.upgrade.autoupgrade.utils.errors;

public class UPG3105 extends AutoUpgException {
    public UPG3105(String output) {
        super("UPG-3105: " + output.trim());
    }
}
