/*
 * Routes incoming WebSocket text messages to EventBus. dispatchMessage parses the JSON envelope,
 * matches its cmd against event names from DmsConstants.accessor, parses the payload into the
 * matching model and posts an event wrapping it. Status-change messages carry a list of type/value
 * pairs, and dispatchPairData turns each known pair into one event. Unknown commands and envelopes
 * that parse to null post nothing, and any exception is printed and dropped.
 */
package com.almera.dms.utils;

import com.google.gson.reflect.TypeToken;

import com.almera.dms.DmsConstants;
import com.almera.dms.model.eventbus.websocket.NotifyAdminCustomerActEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminCustomerChatMsgEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminStatusChangeNewCustomEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminStatusChangeNewMsgEB;
import com.almera.dms.model.eventbus.websocket.NotifyAdminSysMessageEB;
import com.almera.dms.model.eventbus.websocket.live.LiveChatMessageEB;
import com.almera.dms.model.eventbus.websocket.live.LiveNumEB;
import com.almera.dms.model.eventbus.websocket.live.LiveProductImportEB;
import com.almera.dms.model.response.Messages;
import com.almera.dms.model.websocket.NotifyAdminCustomerAct;
import com.almera.dms.model.websocket.NotifyAdminCustomerChatMsg;
import com.almera.dms.model.websocket.base.WebSocketNotifyPairData;
import com.almera.dms.model.websocket.base.WebSocketReceiveMessageBean;
import com.almera.dms.model.websocket.live.LiveMessage;
import com.almera.dms.model.websocket.live.LiveRoomNotice;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebSocketDispatcher {
    public static void dispatchMessage(String message) {

        try {
            // A null result ends the dispatch without an event.
            WebSocketReceiveMessageBean messageBean = CommonUtils.fromJson(message, WebSocketReceiveMessageBean.class);
            if (null == messageBean) {
                return;
            }
            String cmd = messageBean.cmd;
            if (DmsConstants.accessor.getNotifyAdminStatusChangeEvent().equals(cmd)) {
                // 处理成对的通知数据
                dispatchPairData(messageBean);
            } else if (DmsConstants.accessor.getNotifyAdminCustomerActEvent().equals(cmd)) {
                // For these three commands, data is taken as a string value that itself holds JSON
                // and is parsed a second time; the live-room commands below parse data's
                // serialized form instead.
                EventBus.getDefault().post(new NotifyAdminCustomerActEB(true, CommonUtils.fromJson(messageBean.data.getAsString(), NotifyAdminCustomerAct.class)));
            } else if (DmsConstants.accessor.getNotifyAdminCustomerChatMsgEvent().equals(cmd)) {
                EventBus.getDefault().post(new NotifyAdminCustomerChatMsgEB(true, CommonUtils.fromJson(messageBean.data.getAsString(), NotifyAdminCustomerChatMsg.class)));
            } else if (DmsConstants.accessor.getNotifyAdminSysMessageEvent().equals(cmd)) {
                EventBus.getDefault().post(new NotifyAdminSysMessageEB(true, CommonUtils.fromJson(messageBean.data.getAsString(), Messages.Message.class)));
            } else if (DmsConstants.accessor.getRoomTalkEvent().equals(cmd)) {
                // 接受到直播间信息
                EventBus.getDefault().post(new LiveChatMessageEB(true, CommonUtils.fromJson(messageBean.data.toString(), LiveMessage.class)));
            } else if (DmsConstants.accessor.getRoomNoticeEvent().equals(cmd)) {
                // Room notices split by type: "N" posts the online count, "P" posts the product
                // import, and any other type posts nothing.
                LiveRoomNotice notice = CommonUtils.fromJson(messageBean.data.toString(), LiveRoomNotice.class);

                if (notice == null) {
                    return;
                }

                if ("N".equals(notice.getType())) {
                    // 在线人数变更
                    EventBus.getDefault().post(new LiveNumEB(true, notice.getNum()));
                } else if ("P".equals(notice.getType())) {
                    // 商品导入
                    EventBus.getDefault().post(new LiveProductImportEB(true, notice.getProd()));
                }

            }

        } catch (Exception e) {
            // A failure, such as a payload of the wrong shape, stops only this message; events
            // already posted stay posted.
            e.printStackTrace();
        }
    }

    /**
     * Each pair whose type is "new_customer_action" or "new_msg" posts its value as an int count,
     * and other types are ignored. A value that is not a number throws to dispatchMessage's catch,
     * stopping the remaining pairs.
     */
    private static void dispatchPairData(WebSocketReceiveMessageBean messageBean) {
        // 解析失败不能通知
        List<WebSocketNotifyPairData> notifyData = CommonUtils.fromJsonList(messageBean.data.getAsString(), new TypeToken<List<WebSocketNotifyPairData>>() {}.getType());
        // A null list from parsing means nothing is posted.
        if (notifyData != null) {
            for (WebSocketNotifyPairData item : notifyData) {
                if ("new_customer_action".equals(item.type)) {
                    NotifyAdminStatusChangeNewCustomEB eb = new NotifyAdminStatusChangeNewCustomEB(true, item.value.getAsInt());
                    EventBus.getDefault().post(eb);
                }

                if ("new_msg".equals(item.type)) {
                    NotifyAdminStatusChangeNewMsgEB eb = new NotifyAdminStatusChangeNewMsgEB(true, item.value.getAsInt());
                    EventBus.getDefault().post(eb);
                }
            }
        }
    }


}
