/*
 * Event carrying one NotifyAdminCustomerChatMsg in a public field; subscribers read chatMsgBeen
 * directly, and the sticky flag goes to BaseEB.
 */
package com.almera.dms.model.eventbus.websocket;

import com.almera.dms.model.eventbus.BaseEB;
import com.almera.dms.model.websocket.NotifyAdminCustomerChatMsg;

/**
 * 功能描述:在线聊天<br>
 */
public class NotifyAdminCustomerChatMsgEB extends BaseEB {

    public NotifyAdminCustomerChatMsg chatMsgBeen;

    public NotifyAdminCustomerChatMsgEB(boolean sticky, NotifyAdminCustomerChatMsg chatMsgBeen) {
        super(sticky);
        this.chatMsgBeen = chatMsgBeen;
    }
}
