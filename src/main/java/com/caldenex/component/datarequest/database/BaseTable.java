package com.caldenex.component.datarequest.database;

/**
 * One table of a {@link BaseContentProvider}: its name, columns and the SQL that makes and drops it.
 */
public abstract class BaseTable {

    public abstract String getCreateTableSql();

    public abstract String getDropTableSql();

    public abstract String[] getColumnNames();

    public abstract String getTableName();
}
