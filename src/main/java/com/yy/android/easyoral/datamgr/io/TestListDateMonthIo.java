/*
 * Loads the dates for a test list and builds a tree of years in a TestListDateMonthData, from one
 * of two endpoints chosen by dateType. dateType 103 selects the list_all_kthy_dates path and
 * parseKthyDates, where each year maps to an array of months. Any other value selects
 * list_all_yc_dates and parseYcDates, where each year maps to months that each hold an array of
 * days. Both parsers sort the years with a comparator, and no ticket is sent.
 */
package com.yy.android.easyoral.datamgr.io;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.yy.android.easyoral.common.util.JsonUtils;
import com.yy.android.easyoral.datamgr.entity.CategoryItem;
import com.yy.android.easyoral.datamgr.entity.TestListDateMonthData;
import com.yy.android.easyoral.datamgr.entity.TitledItem;
import com.yy.android.easyoral.datamgr.entity.TitledSection;

import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: TestListDateMonthIo.java
 *
 * 网络请求接口
 * 列表--月份
 */
public class TestListDateMonthIo extends BaseNetIo<TestListDateMonthData> {

    /**
     * Set only in the constructor and read by both getPath and parseDates, so the endpoint and the
     * parser always match.
     */
    private int dateType;

    public TestListDateMonthIo(Context context, RequestParams params,int dateType, ResultListener<TestListDateMonthData> callback) {
        super(context, params, callback);
        this.dateType = dateType;
    }

    @Override
    protected String getPath() {
        String path = "toefl/spoken/subject/list_all_yc_dates" ;
        if(dateType == 103) {
            path = "toefl/spoken/subject/list_all_kthy_dates" ;
        }
        return path;
    }

    @Override
    protected boolean needsLogin() {
        return false;
    }

    /**
     * Example: data {"Y":{"M":["D"]}} gives a year with id "Y" and name "Y 年". It holds a month "M
     * 月" with id "Y", and that month holds a day "D 日" whose url is "D" and id is "M".
     */
    private TestListDateMonthData parseYcDates(JSONObject data) throws JSONException {

        TestListDateMonthData datesInfo = new TestListDateMonthData();
        Iterator<String> years = data.keys();
        while (years.hasNext()) {
            CategoryItem year = new CategoryItem();
            year.id = years.next();
            year.name = year.id + " 年";

            // A year whose value is not an object is still added, with no months.
            JSONObject monthsjson = JsonUtils.optJSONObject(data,year.id);
            if(monthsjson != null) {
                Iterator<String> months = monthsjson.keys();
                while(months.hasNext()) {
                    TitledSection month = new TitledSection();
                    month.type = months.next();  /** 月份*/
                    month.name = month.type + " 月";
                    month.id = year.id;

                    // A month whose value is not an array is left out.
                    JSONArray days = JsonUtils.optJSONArray(monthsjson,month.type);
                    if(days != null){
                        for (int i = 0; i < days.length(); i++) {
                            TitledItem day = new TitledItem();
                            day.url = days.getString(i);  /** 日*/
                            day.name = day.url + " 日";
                            day.id = month.type;
                            month.items.add(day);
                        }
                        year.items.add(month);
                    }
                }
            }
            datesInfo.days.add(year);

            // Sorting runs after each year is added, so the list is ordered by
            // EntityNameAscComparator when the loop ends. An empty data object gives an empty
            // list.
            Collections.sort(datesInfo.days,new EntityNameAscComparator(this));
        }

        return datesInfo;
    }

    private TestListDateMonthData parseKthyDates(JSONObject data) throws JSONException {

        TestListDateMonthData datesInfo = new TestListDateMonthData();
        Iterator<String> years = data.keys();
        while (years.hasNext()) {
            CategoryItem year = new CategoryItem();
            year.id = years.next();
            year.name = year.id + " 年";

            // Years whose value is not an array are kept with no months. Each month gets name "M
            // 月" and id set to the year key, and carries no day items.
            JSONArray months = JsonUtils.optJSONArray(data,year.id);
            if(months != null){
                for (int i = 0; i < months.length(); i++) {
                    TitledSection month = new TitledSection();
                    month.type = months.getString(i);  /** 月份*/
                    month.name = month.type + " 月";
                    month.id = year.id;
                    year.items.add(month);
                }
            }
            datesInfo.days.add(year);
        }
        // Sorted once, with EntityNameComparator rather than the ascending comparator used by
        // parseYcDates.
        Collections.sort(datesInfo.days,new EntityNameComparator(this));
        return datesInfo;
    }

    @Override
    protected TestListDateMonthData parseResponse(JSONObject json) {
        return parseDates(json);
    }

    /**
     * A missing or non-object data field throws and gives null through the base parser, so
     * handleResponse reports -1003.
     */
    protected TestListDateMonthData parseDates(JSONObject dataobj) {
        TestListDateMonthData dates = null;
        try {
            if(dateType == 103){
                dates = parseKthyDates(dataobj.getJSONObject("data"));
            }else {
                dates = parseYcDates(dataobj.getJSONObject("data"));
            }
        } catch (JSONException e) {
            dates = super.parseResponse(dataobj);
        }
        return dates;
    }

}
