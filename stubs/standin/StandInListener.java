/* Starts the remote stand-in server with the module under `mvn jetty:run` (see jetty-override-web.xml). */
package standin;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class StandInListener implements ServletContextListener {
    @Override
    public void contextInitialized(ServletContextEvent event) {
        RemoteStandIn.start();
    }

    @Override
    public void contextDestroyed(ServletContextEvent event) {
        RemoteStandIn.stop();
    }
}
