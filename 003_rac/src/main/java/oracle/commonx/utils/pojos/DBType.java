/*
 * The two cluster database types that a job file's rac_db_type can name.
 */
package oracle.commonx.utils.pojos;

public enum DBType {
    RAC, RACOneNode
}
