/*
 * Scheduled job that clears expired credentials through CredentialService, first for applications
 * and then for users. Whether it runs comes from the checkTokenStatus setting, and how often comes
 * from checkTokenCycle. Both are read again on every call, so a settings change needs no code
 * change.
 */
package pams.function.sbma.common.init;

import com.xdja.pams.syms.service.SystemConfigPbService;

import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.common.init.ScheduleClass;
import pams.function.sbma.credentialmanager.service.CredentialService;

/**
 * @description 定时清理过期票据的定时任务
 */
@Service
public class ScheduledCheckTokenExpired extends ScheduleClass{
    private static final Logger logger = LoggerFactory.getLogger(ScheduledCheckTokenExpired.class);

    @Autowired
    private SystemConfigPbService systemConfigPbService;
    @Autowired
    private CredentialService credentialService;

    /**
     * @description 判断定时任务是否开启
     * @return (boolean) true：开启； false：关闭
     */
	@Override
	public boolean isOpen() {
        // A missing setting, or any value other than "1", leaves the job off.
        String value = systemConfigPbService.getValueByCode("checkTokenStatus");
        return "1".equals(value);
	}

    /**
     * @description 获取定时任务执行周期。即多久执行一次
     * @return (Integer) 执行周期
     */
	@Override
	public Integer scheduleCycle() {
        String value = systemConfigPbService.getValueByCode("checkTokenCycle");
        // parseInt throws NumberFormatException when the cycle setting is missing or is not a
        // whole number.
        return Integer.parseInt(value);
    }

    /**
     * @description 具体执行代码
     */
	@Override
	public void execute(JobExecutionContext jobExecutionContext) {
        // Nothing is caught here, so a failure while clearing application credentials skips the
        // user credential step.
        logger.debug("执行票据过期定时清理任务开始...");
        // 清理应用票据
        credentialService.clearAppCredential();
        // 清理用户票据
        credentialService.clearUserCredential();
        logger.debug("执行票据过期定时清理任务结束...");
    }


}
