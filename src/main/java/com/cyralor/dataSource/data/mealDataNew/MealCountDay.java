package com.cyralor.dataSource.data.mealDataNew;

/**
 * Amount of one meal at its time, with the running total; sorts oldest first.
 */
public class MealCountDay implements Comparable<MealCountDay> {

    private long time;
    private double amount;
    private double sumMeal;

    public MealCountDay(long time, double amount, double sumMeal) {
        this.time = time;
        this.amount = amount;
        this.sumMeal = sumMeal;
    }

    public double getAmount() {
        return amount;
    }

    public double getSumMeal() {
        return sumMeal;
    }

    public void setSumMeal(double sumMeal) {
        this.sumMeal = sumMeal;
    }

    /**
     * Orders by time alone; two meals at the same time compare as 0 while equals still treats them
     * as different, so a TreeSet would drop one.
     */
    @Override
    public int compareTo(MealCountDay other) {
        // Long.compare instead of subtracting, which could overflow once cast to int.
        return Long.compare(time, other.time);
    }
}
