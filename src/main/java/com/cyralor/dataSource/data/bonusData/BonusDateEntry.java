package com.cyralor.dataSource.data.bonusData;

/**
 * A month ("yyyyMM") in the bonus list; sorts newest first, like the salary list.
 */
public class BonusDateEntry implements Comparable<BonusDateEntry> {

    private String month;

    public BonusDateEntry() {
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int compareTo(BonusDateEntry other) {
        // A null month counts as "", which sorts last in this newest-first order.
        String mine = month == null ? "" : month;
        String theirs = other.month == null ? "" : other.month;
        // Arguments reversed for descending order; fixed-width "yyyyMM" strings compare like
        // dates, so "202403" comes before "202312".
        return theirs.compareTo(mine);
    }
}
