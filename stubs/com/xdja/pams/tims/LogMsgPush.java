/* Stand-in for the platform's message push: the push server is not here, so the notice goes to the log. */
package com.xdja.pams.tims;

import com.xdja.pams.tims.bean.AppNoticeBean;
import com.xdja.pams.tims.service.MsgPushService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LogMsgPush implements MsgPushService {
    private static final Logger LOGGER = LoggerFactory.getLogger(LogMsgPush.class);

    @Override
    public void sendUpdateAppNotice(AppNoticeBean notice) {
        LOGGER.info("app update notice: appId={}, appName={}, package={}", notice.getAppId(), notice.getAppName(), notice.getPackageName());
    }
}
