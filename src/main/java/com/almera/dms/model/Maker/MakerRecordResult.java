/*
 * Gson fills both fields by their exact JSON names, and the record rows use this package's Record
 * class.
 */
package com.almera.dms.model.Maker;

import com.almera.dms.model.response.Result;

import java.util.List;
import java.util.Map;

/**
 * Paged maker records; arr_status maps status codes to their labels.
 */
public class MakerRecordResult extends Result {
    public Map<String, String> arr_status;
    public List<Record> record;
}
