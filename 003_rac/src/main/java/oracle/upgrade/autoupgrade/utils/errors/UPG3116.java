/*
 * Error whose message is "UPG-3116: " followed by the trimmed output.
 */
package oracle.upgrade.autoupgrade.utils.errors;

public class UPG3116 extends AutoUpgException {
    public UPG3116(String output) {
        super("UPG-3116: " + output.trim());
    }
}
