/*
 * Periodically refreshes region and business type data through the injected SodService, with each
 * run starting thirty minutes after the previous one ends.
 */
package pams.function.sbma.common.init;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

import pams.function.sbma.common.service.SodService;

/**
 * 定时任务配置类
 */
@Service
public class ScheduledBean {

    @Autowired
    private SodService sodService;
    /**
     * 定期更新行政区划及业务类型信息
     */
    @Scheduled(fixedDelay = 1000 * 60 * 30) //上次执行结束后每隔30分钟执行一次
    public void exec() {
        // If this call throws, the business type sync below is skipped for that run.
        sodService.syncRegionalism();
        sodService.syncBusinessType();
    }


}
