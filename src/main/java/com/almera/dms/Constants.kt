/*
 * Exposes two distribution route values from DmsConstants.accessor under the names the withdrawal
 * screens use. Both are getters, so each read asks the accessor again and picks up its current
 * value.
 */
package com.almera.dms

/**
 * The distribution routes under the names the withdrawal screens use; the values are DmsConstants'.
 */
object Constants {
    val DISTRIBUTION_ADD_BANK_CARD: String
        get() = DmsConstants.accessor.distributionAddBankCardUrl
    val distributionCommissionWithdrawResultUrl: String
        get() = DmsConstants.accessor.distributionCommissionWithdrawResultUrl
}
