/*
 * Holds one month's meal summary that Gson reads from the keys ctime, amount and sumamount, all
 * kept as text. getFormatMonth turns a slash-separated ctime into a label through the Android
 * string resource meal_date.
 */
package com.cyralor.dataSource.data.mealDataNew;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyralor.zdtapp.R;

//月度就餐统计
public class MealMonthNew {

    @SerializedName("ctime")
    private String ctime;
    @SerializedName("amount")
    private String amount;
    @SerializedName("sumamount")
    private String sumamount;

    public MealMonthNew(String ctime, String amount, String sumamount){
        this.ctime = ctime;
        this.amount = amount;
        this.sumamount = sumamount;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSumamount() {
        return sumamount;
    }

    public void setSumamount(String sumamount) {
        this.sumamount = sumamount;
    }

    public String getFormatMonth(Context context){
        // Expects ctime to be non-null. For example, "A/B" splits into "A" and "B", and "A/B/C"
        // uses only the first two parts. A ctime with no slash, including an empty one, gives a
        // single part and is returned unchanged.
        String dateParts[]=ctime.split("/");
        if(dateParts.length>1){
            return context.getResources().getString(R.string.meal_date,dateParts[0],dateParts[1]);
        }else {
            return ctime;
        }
    }
}
