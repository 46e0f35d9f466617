/*
 * Error whose message is "UPG-3112: " followed by the trimmed output.
 */
package oracle.upgrade.autoupgrade.utils.errors;

public class UPG3112 extends AutoUpgException {
    public UPG3112(String output) {
        super("UPG-3112: " + output.trim());
    }
}
