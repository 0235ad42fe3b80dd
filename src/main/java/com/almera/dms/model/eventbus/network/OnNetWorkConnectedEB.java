/*
 * Payload-free event whose only state is the sticky flag handed to BaseEB.
 */
package com.almera.dms.model.eventbus.network;

import com.almera.dms.model.eventbus.BaseEB;

/**
 * 功能描述:整个程序网络连接<br>
 */

public class OnNetWorkConnectedEB extends BaseEB {
    public OnNetWorkConnectedEB(boolean sticky) {
        super(sticky);
    }
}
