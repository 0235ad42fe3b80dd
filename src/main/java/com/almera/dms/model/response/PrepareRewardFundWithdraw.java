package com.almera.dms.model.response;

/**
 * 提现需要的额度信息
 */
public class PrepareRewardFundWithdraw extends Result {
    /**
     * Limits come as strings; callers parse them before comparing amounts.
     */
    public String min_money;
    public String max_money;
    public String max_time;     //最大提现次数
    public String withdraw_time;   //可提次数
    public String withdraw_money;  //可提金额
    /**
     * "Y" means an SMS code is required to withdraw, "N" means it is not.
     */
    public String withdraw_need_vcode;//短信 Y是，N否
    public String agreement;//协议
    public String ratio;    //手续费
    public WxpayAccount wxpay_account;// 微信支付账号   OPEN-ID

    /**
     * Bound WeChat Pay account; bind is "Y" or "N".
     */
    public class WxpayAccount {
        public String name;
        public String open_id;
        public String bind;   //  Y或 N 是否绑定
    }
}
