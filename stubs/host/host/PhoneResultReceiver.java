package host;

import android.os.ResultReceiver;

import org.robolectric.annotation.Implements;

/**
 * ResultReceiver as on a phone: send() posts the result to the receiver's Handler (the thread that made it), where
 * Robolectric's default shadow calls onReceiveResult on the sender's thread (an IntentService worker touching views).
 * Without @Implementation methods the framework's own code runs. Named in src/test/resources/robolectric.properties.
 */
@Implements(ResultReceiver.class)
public class PhoneResultReceiver {
}
