/*
 * Address and type details of one project: estate, block, cell and room as separate strings, house
 * and decoration types with their names, and two string-to-string maps.
 */
package com.almera.dms.model.DecorateLog;

import com.almera.dms.model.response.Result;

import java.util.Map;

public class LogAddressResult extends Result {

    public String project_id;

    public String estate;

    public String block;

    public String cell;

    public String room;

    public String house_type;

    public String decoration_type;

    public String project_status;

    public String decoration_type_name;

    public String house_type_name;

    public Map<String, String> arr_house_type;

    public String house_area;

    public Map<String, String> arr_decoration_type;

}
