package oracle.upgrade.autoupgrade.dispatcher.helper;

import java.util.Optional;
import java.util.Set;

import oracle.upgrade.commons.pojos.UpgradeConfig;

/**
 * One job's handle: its id, its configuration and its context, the rollback keys that the
 * upgrade recorded.
 */
public class DispatcherHelper {
    private final int jobId;
    private final UpgradeConfig uc;
    private final Set<String> rollbackKeys;

    public DispatcherHelper(int jobId, UpgradeConfig uc, Set<String> rollbackKeys) {
        this.jobId = jobId;
        this.uc = uc;
        this.rollbackKeys = rollbackKeys;
    }

    public int getJobId() {
        return jobId;
    }

    public UpgradeConfig getUc() {
        return uc;
    }

    /**
     * The key itself when the upgrade recorded it, otherwise empty.
     */
    public Optional<String> getJobContext(String key) {
        return rollbackKeys.contains(key) ? Optional.of(key) : Optional.empty();
    }
}
