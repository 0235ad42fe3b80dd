/*
 * Response wrapping groupon_list, a list of PinTuan entries.
 */
package com.almera.dms.model.response;

import java.util.List;

public class PinTuanList extends Result {
    public List<PinTuan> groupon_list;
}
