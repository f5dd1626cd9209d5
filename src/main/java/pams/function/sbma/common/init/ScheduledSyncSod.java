/*
 * Scheduled job that pulls regional divisions and then business types from the SOD service into
 * local tables, through SodService. It runs only while the syncSodStatus setting is "1", and its
 * cycle comes from syncSodCycle. Both settings are read again on each call.
 */
package pams.function.sbma.common.init;

import com.xdja.pams.syms.service.SystemConfigPbService;

import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.common.init.ScheduleClass;
import pams.function.sbma.common.service.SodService;

/**
 * 定时与SOD同步行政区划和业务类型
 */
@Service
public class ScheduledSyncSod extends ScheduleClass{
    private static final Logger logger = LoggerFactory.getLogger(ScheduledSyncSod.class);

    @Autowired
    private SodService sodService;

    @Autowired
    private SystemConfigPbService systemConfigPbService;

    /**
     * @description 判断定时任务是否开启
     * @return (boolean) true：开启； false：关闭
     */
	@Override
	public boolean isOpen() {
        String value = systemConfigPbService.getValueByCode("syncSodStatus");
        return "1".equals(value);
	}

    /**
     * @description 获取定时任务执行周期。即多久执行一次
     * @return (Integer) 执行周期
     */
	@Override
	public Integer scheduleCycle() {
        String value = systemConfigPbService.getValueByCode("syncSodCycle");
        // A missing or non-numeric cycle setting makes parseInt throw NumberFormatException.
        return Integer.parseInt(value);
    }

    /**
     * @description 具体执行代码
     */
	@Override
	public void execute(JobExecutionContext jobExecutionContext) {
        logger.debug("执行同步运行调度任务开始...");
        // Regions sync before business types. Each sync method catches and logs exceptions raised
        // during its own request and database writes, so a failed region sync does not stop the
        // business type sync.
        sodService.syncRegionalism();
        sodService.syncBusinessType();
        logger.debug("执行步运行调度任务结束...");
    }


}
