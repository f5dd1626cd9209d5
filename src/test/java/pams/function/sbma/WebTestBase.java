package pams.function.sbma;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import standin.RemoteStandIn;

/**
 * The module's whole web configuration over H2, with the platform stand-ins of stubs/ and the
 * remote stand-in server, started before the context.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class WebTestBase {
    @Autowired
    protected WebApplicationContext context;
    @Autowired
    protected JdbcTemplate jdbc;
    protected MockMvc mvc;

    @BeforeClass
    public static void startRemoteStandIn() {
        RemoteStandIn.start();
    }

    private static boolean startupSyncDone;

    @Before
    public void setUpMvc() throws InterruptedException {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
        // the SOD sync that runs at start (ScheduledBean) must end before a test syncs again
        for (int i = 0; !startupSyncDone && i < 200; i++) {
            startupSyncDone = jdbc.queryForObject("select count(*) from T_SBMA_BUSINESS_TYPE", Integer.class) > 0;
            Thread.sleep(50);
        }
    }
}
