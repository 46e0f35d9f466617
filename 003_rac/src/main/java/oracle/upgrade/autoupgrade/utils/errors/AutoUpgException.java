package oracle.upgrade.autoupgrade.utils.errors;

public class AutoUpgException extends Exception {
    private String statusErrorMsg;

    public AutoUpgException(String message) {
        super(message);
    }

    public AutoUpgException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The text that the job's status shows for this error, added after the message.
     */
    public void setStatusErrorMsg(String statusErrorMsg) {
        this.statusErrorMsg = statusErrorMsg;
    }

    @Override
    public String getMessage() {
        return (statusErrorMsg == null) ? super.getMessage() : super.getMessage() + " " + statusErrorMsg;
    }
}
