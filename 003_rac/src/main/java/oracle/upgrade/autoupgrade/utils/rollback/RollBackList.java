package oracle.upgrade.autoupgrade.utils.rollback;

/**
 * The changes that an upgrade records so that they can be reversed.
 */
public enum RollBackList {
    RAC_META_UPGRADE, RAC_CREATED_SPFILE_IN_TARGET, RAC_STOPPED_SOURCE
}
