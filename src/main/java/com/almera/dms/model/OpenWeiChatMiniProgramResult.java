/*
 * Plain data holder for a WeChat mini program user's ids and names.
 */
package com.almera.dms.model;

public class OpenWeiChatMiniProgramResult {
    /**
     * 微信小程序openid
     */
    public String openid;
    /**
     * 微信unionId
     */
    public String unionid;
    /**
     * 微信昵称
     */
    public String nickname;
    /**
     * 真实姓名
     */
    public String true_name;
}
