/*
 * Checks the module's Quartz jobs. The SOD sync job must exist, the token-expiry job must repeat
 * hourly and must not be scheduled when checkTokenStatus is 0, and one run must delete only
 * expired person and app credentials. The default scheduler is shared across tests, so restore
 * puts the config, tables and job back after each one.
 */
package pams.function.sbma.common.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import pams.function.sbma.WebTestBase;

public class ScheduledJobsTest extends WebTestBase {
    /**
     * Jobs are keyed by their class name, so this key finds the token-expiry job.
     */
    private static final JobKey TOKEN_JOB = JobKey.jobKey(ScheduledCheckTokenExpired.class.getName());

    @Autowired
    private ScheduledCheckTokenExpired checkTokenExpired;

    @After
    public void restore() throws Exception {
        // Restores checkTokenStatus to 1, empties both credential tables and replays the startup
        // event, so the next test sees the hourly job again.
        jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = '1' where CODE = 'checkTokenStatus'");
        jdbc.update("delete from T_ROAM_PERSON_CREDENTIAL");
        jdbc.update("delete from T_ROAM_APP_CREDENTIAL");
        checkTokenExpired.onApplicationEvent(null);
    }

    @Test
    public void openJobRepeatsEveryCycleInMinutesAndAClosedOneIsNotScheduled() throws Exception {
        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        assertTrue(scheduler.checkExists(JobKey.jobKey(ScheduledSyncSod.class.getName())));
        SimpleTrigger trigger = (SimpleTrigger) scheduler.getTriggersOfJob(TOKEN_JOB).get(0);
        // 60 * 60 * 1000 = 3,600,000 ms, one hour between runs.
        assertEquals(60 * 60 * 1000L, trigger.getRepeatInterval());

        // destroy removes the job first, so the final check shows that replaying the event with
        // the config at 0 does not add it back.
        checkTokenExpired.destroy();
        jdbc.update("update T_SYSTEM_CONFIG set CONFIG_VALUE = '0' where CODE = 'checkTokenStatus'");
        checkTokenExpired.onApplicationEvent(null);
        assertFalse(scheduler.checkExists(TOKEN_JOB));
    }

    @Test
    public void expiredCredentialsAreClearedAndTheOthersStay() {
        // Rows end 1 ms or 1000 ms in the past, or 600000 ms (ten minutes) ahead. One run must
        // leave only p2 and a2.
        long now = System.currentTimeMillis();
        jdbc.update("insert into T_ROAM_PERSON_CREDENTIAL (ID, PERSON_ID, END_TIME) values ('p1', 'operator01', ?)", now - 1);
        jdbc.update("insert into T_ROAM_PERSON_CREDENTIAL (ID, PERSON_ID, END_TIME) values ('p2', 'operator01', ?)", now + 600000);
        jdbc.update("insert into T_ROAM_APP_CREDENTIAL (ID, APP_ID, END_TIME) values ('a1', 'app1', ?)", now - 1000);
        jdbc.update("insert into T_ROAM_APP_CREDENTIAL (ID, APP_ID, END_TIME) values ('a2', 'app1', ?)", now + 600000);
        checkTokenExpired.execute(null);
        List<String> persons = jdbc.queryForList("select ID from T_ROAM_PERSON_CREDENTIAL", String.class);
        List<String> apps = jdbc.queryForList("select ID from T_ROAM_APP_CREDENTIAL", String.class);
        assertEquals("[p2]", persons.toString());
        assertEquals("[a2]", apps.toString());
    }
}
