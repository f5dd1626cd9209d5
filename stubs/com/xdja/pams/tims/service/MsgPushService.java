/* Stand-in for the platform's MsgPushService. */
package com.xdja.pams.tims.service;

import com.xdja.pams.tims.bean.AppNoticeBean;

public interface MsgPushService {
    void sendUpdateAppNotice(AppNoticeBean notice);
}
