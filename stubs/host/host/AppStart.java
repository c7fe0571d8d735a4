package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app on the Robolectric phone: launches it, then runs the steps of -Dsteps (separated by ';'),
 * printing the screen in front and writing it as a PNG after the launch and after each step.
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="tap:Menu;back"
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp", application = PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.show();
        for (String step : Phone.steps(System.getProperty("steps"))) {
            phone.step(step);
            phone.show();
        }
    }
}
