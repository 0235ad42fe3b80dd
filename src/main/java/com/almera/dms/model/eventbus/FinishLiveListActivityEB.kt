package com.almera.dms.model.eventbus

/**
 * 关闭直播列表页面
 */
class FinishLiveListActivityEB(change: Boolean) : BaseEB(change)
