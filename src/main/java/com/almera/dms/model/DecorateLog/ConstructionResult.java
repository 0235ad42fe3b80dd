/*
 * One builder's details as strings, with pic_url beside pic_url_old and arr_type as a
 * string-to-string map next to type.
 */
package com.almera.dms.model.DecorateLog;

import com.almera.dms.model.response.Result;

import java.util.Map;

public class ConstructionResult extends Result {

    public String name;

    public String phone;

    public String type;

    public String work_year;

    public String level;

    public String builder_status;

    public String description;

    public String pic_url;

    public String pic_url_old;

    public Map<String, String> arr_type;
}
