package com.almera.dms.view.activity.share.share_style_3

import b.c.a.x.a
import com.almera.dms.model.Share

class ShareTypeToken : a<Share>()
