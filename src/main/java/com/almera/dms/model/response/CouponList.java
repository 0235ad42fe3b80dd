package com.almera.dms.model.response;

import java.util.List;

/**
 * Wrapper for a coupon list.
 */
public class CouponList extends Result {

    public List<Coupon> coupon;
}
