/*
 * Response wrapping leader_list, a list of PinDan entries.
 */
package com.almera.dms.model.response;

import java.util.List;

public class PinDanList extends Result {
    public List<PinDan> leader_list;
}
