/*
 * Defines the SQLite schema for the MY_COMMUNITY_NEWS table: the create and drop statements and
 * the column list, all built from getTableName.
 */
package com.caldenex.askxywy.community.database;

import com.caldenex.component.datarequest.database.BaseTable;

public class MyCommunityNewsTable extends BaseTable {

    @Override
    public String getCreateTableSql() {
        return "create table if not exists " +
                getTableName() +
                "(type INTEGER,replyid INTEGER,topicid INTEGER," +
                "title TEXT,replycontent TEXT," +
                "groupid INTEGER," +
                "userid INTEGER," +
                "hasRead BOOLEAN);";
    }

    @Override
    public String getDropTableSql() {
        return "drop table if exists "+getTableName();
    }

    @Override
    public String[] getColumnNames() {
        // The names and order must match the columns in getCreateTableSql. hasRead is declared
        // BOOLEAN, which SQLite stores as an integer.
        return new String[] {"type","replyid","topicid",
            "title","replycontent",
            "groupid",
            "userid", "hasRead"};
    }

    @Override
    public String getTableName() {
        return "MY_COMMUNITY_NEWS";
    }
}
