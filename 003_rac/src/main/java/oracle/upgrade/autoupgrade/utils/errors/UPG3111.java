/*
 * Error whose message is "UPG-3111: " followed by the trimmed output.
 */
package oracle.upgrade.autoupgrade.utils.errors;

public class UPG3111 extends AutoUpgException {
    public UPG3111(String output) {
        super("UPG-3111: " + output.trim());
    }
}
