package com.almera.dms.model.response;

import java.util.List;

/**
 * Wrapper for a list of bargains.
 */
public class BargainList extends Result {
    public List<Bargain> bargain_list;
}
