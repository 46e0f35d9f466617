package oracle.upgrade.autoupgrade.utils.schema;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A job's progress record, kept by job id for the run: its percentage, its status and the fields
 * of its last error.
 */
public class BackBone {
    private static final Map<Integer, Map<String, Object>> RECORDS = new ConcurrentHashMap<>();
    private final Map<String, Object> record = Collections.synchronizedMap(new LinkedHashMap<>());

    public BackBone(int jobId) {
        RECORDS.put(jobId, record);
    }

    /**
     * The job's record, or null if no progress was made for it.
     */
    public static Map<String, Object> getRecord(int jobId) {
        return RECORDS.get(jobId);
    }

    public void updateProgressPercentage(int percentage) {
        record.put("percentage", percentage);
    }

    public void updateProgressStatusSuccess() {
        record.put("status", "SUCCESS");
    }

    public void updateProgressStatusError(String error, String reason, String action, String info,
                                          boolean fatal, String detail) {
        record.put("status", "ERROR");
        record.put("error", error);
        record.put("reason", reason);
        record.put("action", action);
        record.put("info", info);
        record.put("fatal", fatal);
        record.put("detail", detail);
    }
}
