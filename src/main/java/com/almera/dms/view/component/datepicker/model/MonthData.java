/*
 * Holds the year and zero-based Calendar month that a MonthView lays out.
 */
package com.almera.dms.view.component.datepicker.model;

public class MonthData {
    public int year;
    public int month;

    public MonthData(int year,int month){
        this.year = year;
        this.month = month;
    }

    public int getYear(){return year;}
}
