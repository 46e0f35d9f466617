/*
 * Error whose message is "UPG-3110: " followed by the trimmed output.
 */
package oracle.upgrade.autoupgrade.utils.errors;

public class UPG3110 extends AutoUpgException {
    public UPG3110(String output) {
        super("UPG-3110: " + output.trim());
    }
}
