/*
 * Payload-free event; the constructor just forwards its sticky flag to BaseEB unchanged.
 */
package com.almera.dms.model.eventbus.network;

import com.almera.dms.model.eventbus.BaseEB;

/**
 * 功能描述:整个程序网络关闭<br>
 */

public class OnNetWorkDisconnectEB extends BaseEB {
    public OnNetWorkDisconnectEB(boolean sticky) {
        super(sticky);
    }
}
