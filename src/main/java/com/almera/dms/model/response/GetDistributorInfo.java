/*
 * Wraps a single Distributor record returned by the distributor lookup.
 */
package com.almera.dms.model.response;

public class GetDistributorInfo extends Result {
    public Distributor distributor;
}
