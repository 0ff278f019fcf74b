/*
 * Holds a calendar day whose month is zero-based, as Calendar.MONTH gives it, and formats it as
 * year-month-day text.
 */
package cn.net.solnoza.study.units.user_small_class.model;

public class DateBean {
    public int year;
    public int month;
    public int day;

    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Adds one to the month and pads month and day to two digits, so month 8 and day 5 give
     * "-09-05" after the year.
     */
    public String getDate(){
        String month_str = "";
        if(month+1>=10){
            month_str = month+1+"";
        }else{
            month_str = "0"+(month+1);
        }

        String date_str = "";
        if(day>=10){
            date_str = day+"";
        }else{
            date_str = "0"+day;
        }

        return year+"-"+month_str+"-"+date_str;
    }
}
