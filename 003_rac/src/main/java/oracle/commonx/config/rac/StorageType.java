package oracle.commonx.config.rac;

/**
 * Where the database's spfile is stored: ASM, a shared cluster filesystem, NFS, or a
 * filesystem local to each node.
 */
public enum StorageType {
    ASM, CLUSTER_FS, NFS, LOCAL
}
