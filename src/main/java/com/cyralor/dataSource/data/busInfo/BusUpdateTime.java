package com.cyralor.dataSource.data.busInfo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Time of the last bus download, kept as the single row with id 1 of the UpdateTime table.
 */
@DatabaseTable(tableName = "UpdateTime")
public class BusUpdateTime {

    /**
     * Primary key chosen by the caller, not generated, so saving with id 1 again targets the same
     * single row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String updateTime;

    /**
     * ORMLite needs this no-argument constructor to build the row it reads.
     */
    public BusUpdateTime() {
    }

    public BusUpdateTime(int id, String updateTime) {
        this.id = id;
        this.updateTime = updateTime;
    }
}
