/*
 * Content provider built on BaseContentProvider; its database name comes from the annotation and
 * its authority from getAuthority, and it registers the community news table.
 */
package com.caldenex.askxywy.app;

import com.caldenex.askxywy.community.database.MyCommunityNewsTable;
import com.caldenex.component.datarequest.database.BaseContentProvider;
import com.caldenex.component.datarequest.database.BaseTable;
import com.caldenex.component.datarequest.database.DatabaseConfig;

import java.util.List;

@DatabaseConfig(name = "")
public class XYWYSQLProvider extends BaseContentProvider {

    @Override
    public String getAuthority() {
        return "";
    }

    @Override
    protected List<Class<? extends BaseTable>> registerTables(List<Class<? extends BaseTable>> tables) {
        // Appends to the list it receives and returns that same list.
        tables.add(MyCommunityNewsTable.class);
        return tables;
    }

}
