/*
 * Response wrapping preorder, a list of PreOrder entries.
 */
package com.almera.dms.model.response;

import java.util.List;

public class PreOrderList extends Result {
    public List<PreOrder> preorder;
}
