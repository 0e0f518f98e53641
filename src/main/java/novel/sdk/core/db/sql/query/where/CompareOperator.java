package novel.sdk.core.db.sql.query.where;

/**
 * The comparisons of a where clause, each with its SQL after the column name.
 */
public enum CompareOperator {
    EQUAL(" = ?"),
    NOT_EQUAL(" != ?"),
    GREATER_THAN(" > ?"),
    GREATER_OR_EQUAL(" >= ?"),
    LESS_THAN(" < ?"),
    LESS_OR_EQUAL(" <= ?"),
    BETWEEN(" BETWEEN ? AND ?"),
    NOT_BETWEEN(" NOT BETWEEN ? AND ?"),
    IN(" IN ?"),
    NOT_IN(" NOT IN ?"),
    LIKE(" LIKE ?"),
    NOT_LIKE(" NOT LIKE ?"),
    IS_NULL(" IS NULL"),
    IS_NOT_NULL(" IS NOT NULL");

    public final String sql;

    CompareOperator(String sql) {
        this.sql = sql;
    }
}
