/*
 * ORMLite maps each instance to a row: the empty constructor lets it build objects when reading,
 * and the four-argument one makes new rows whose id the database assigns.
 */
package com.cyralor.dataSource.data.overtimeData;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite keeps one row per worker, month and day in the OvertimeHour table.
 */
@DatabaseTable(tableName = "OvertimeHour")
public class OvertimeHour {

    /**
     * generatedId lets the database pick the key on insert; setId points an object at an existing
     * row, so an update or delete targets that row.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String workNo;
    @DatabaseField
    private String month;
    @DatabaseField
    private int day;
    @DatabaseField
    private String hour;

    public OvertimeHour() {
    }

    public OvertimeHour(String workNo, String month, int day, String hour) {
        this.workNo = workNo;
        this.month = month;
        this.day = day;
        this.hour = hour;
    }

    public String getHour() {
        return hour;
    }

    public void setId(int id) {
        this.id = id;
    }
}
