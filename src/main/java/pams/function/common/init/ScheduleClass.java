/*
 * Runs a subclass's execute method as a repeating Quartz job once the Spring context refreshes,
 * and removes that job when the bean is destroyed. On refresh, an open task puts itself into the
 * job's data map under the key held in TARGET. It then builds a job whose key is its runtime class
 * name and registers one trigger on the default scheduler from StdSchedulerFactory, which every
 * subclass shares. When the trigger fires, Quartz creates a Runner, which reads the instance back
 * out of the data map and calls its execute. Scheduling and removal derive the same key, so
 * destroy finds the job that onApplicationEvent created for that subclass.
 */
package pams.function.common.init;

import java.util.Collections;

import org.quartz.DateBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

/**
 * 定时任务基类：容器启动后，任务开启（isOpen）时用Quartz每隔scheduleCycle（单位：分钟）执行一次execute，
 * 第一次在启动一个周期之后；关闭的任务不调度。
 */
public abstract class ScheduleClass implements ApplicationListener<ContextRefreshedEvent>, DisposableBean {
    private static final Logger logger = LoggerFactory.getLogger(ScheduleClass.class);
    /**
     * Key shared by onApplicationEvent, which stores the instance under it, and Runner, which
     * reads it back; both sides must use the same string or the lookup returns null.
     */
    private static final String TARGET = "target";

    /**
     * Checked on every refresh event; returning false logs the key and schedules nothing, so
     * destroy later finds no job to delete.
     */
    public abstract boolean isOpen();

    /**
     * Minutes used both as the delay before the first run and as the repeat interval; it is
     * unboxed into an int, so a null value throws inside the try and is only logged.
     */
    public abstract Integer scheduleCycle();

    /**
     * Called by Runner on a Quartz worker thread, receiving the context of that firing.
     */
    public abstract void execute(JobExecutionContext jobExecutionContext);

    /**
     * May run more than once if the context refreshes again; because scheduleJob is called with
     * replace set to true, a repeat replaces the stored job and its triggers instead of failing on
     * the existing key.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        try {
            if (!isOpen()) {
                logger.info("定时任务未开启: {}", jobKey());
                return;
            }
            // The bean instance itself goes into the job data, so Runner reaches this same
            // Spring-managed object rather than a new one.
            JobDataMap data = new JobDataMap();
            data.put(TARGET, this);
            // Quartz creates a new Runner for each firing, so Runner holds no state and relies
            // entirely on the data map.
            JobDetail job = JobBuilder.newJob(Runner.class).withIdentity(jobKey()).usingJobData(data).build();
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            // Example: a cycle of 5 gives a first run 5 minutes after the refresh, then one every
            // 5 minutes with no end.
            int cycle = scheduleCycle();
            scheduler.scheduleJob(job, Collections.singleton(TriggerBuilder.newTrigger()
                    .startAt(DateBuilder.futureDate(cycle, DateBuilder.IntervalUnit.MINUTE))
                    .withSchedule(SimpleScheduleBuilder.repeatMinutelyForever(cycle)).build()), true);
            // Triggers only fire once the shared scheduler is started; each open subclass calls
            // start on that same scheduler.
            scheduler.start();
        } catch (SchedulerException | RuntimeException e) {
            // Scheduler and runtime errors are logged with the job key and swallowed, so context
            // startup continues and the task stays unscheduled until the next refresh.
            logger.error("定时任务调度失败: {}", jobKey(), e);
        }
    }

    /**
     * Deletes the job and its triggers by key; for a task that was never scheduled, deleteJob
     * finds nothing and returns false without throwing. The scheduler itself is left running.
     */
    @Override
    public void destroy() throws SchedulerException {
        StdSchedulerFactory.getDefaultScheduler().deleteJob(jobKey());
    }

    /**
     * Uses the fully qualified runtime class name in the default group, so two beans of the same
     * subclass share one key and the later one replaces the earlier one's job.
     */
    private JobKey jobKey() {
        return JobKey.jobKey(getClass().getName());
    }

    /**
     * Quartz任务：调用所属ScheduleClass的execute
     */
    public static class Runner implements Job {
        /**
         * The merged map joins job and trigger data; the trigger built above carries none, so the
         * target comes from the job's map.
         */
        @Override
        public void execute(JobExecutionContext context) {
            ((ScheduleClass) context.getMergedJobDataMap().get(TARGET)).execute(context);
        }
    }
}
