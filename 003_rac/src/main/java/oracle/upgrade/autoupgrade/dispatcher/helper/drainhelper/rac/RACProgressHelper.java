/*
 * Writes RAC step progress and status into the job's BackBone record. updateRACProgress keeps only
 * the percentage, and writeStatusSuccess ignores its action text.
 */
package oracle.upgrade.autoupgrade.dispatcher.helper.drainhelper.rac;

import oracle.commonx.lang.Language;
import oracle.upgrade.autoupgrade.utils.schema.BackBone;

public class RACProgressHelper extends BackBone {
    private final Language lang = Language.getInstance();

    RACProgressHelper(int jobId){
        super(jobId);
    }

    public void updateRACProgress(int percentage, String message){
        updateProgressPercentage(percentage);
    }


    public void writeStatusSuccess(String action) {
        updateProgressStatusSuccess();
    }

    /**
     * The exception message fills both the first and last fields; the two middle fields are
     * "NONE".
     */
    public void writeStatusError(Exception exception, String reason) {
        updateProgressStatusError(
                exception.getMessage(),
                reason,
                lang.txt("NONE"),
                lang.txt("NONE"),
                true,
                exception.getMessage());
    }
}
