/*
 * Robolectric tests that broadcast an intent to the alarm receiver, run the main looper until it
 * is idle, then read back the notification posted under a given id. One test checks the title,
 * text and icons, and checks that tapping the notification starts AppActivity. The other expects a
 * notification under id zero when the intent carries no extras.
 */
package at.ner.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.ner.SpiderSolitaireFree.AppActivity;
import at.ner.SpiderSolitaireFree.R;

@RunWith(RobolectricTestRunner.class)
public class AlaramReceiverTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	// Fires the receiver as an alarm does, through its manifest entry, and reads what it posted.
	private Notification fire(Intent intent, int notifyId)
	{
		app.sendBroadcast(intent.setClass(app, AlaramReceiver.class));
		// Broadcasts are delivered on the main looper, so without idling the receiver has not run
		// yet and no notification exists.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(notifyId);
	}

	@Test
	public void alarmPostsMessageThatOpensAppActivity() throws Exception
	{
		Notification notification = fire(new Intent().putExtra("notification_id", 7).putExtra("message", "Your game awaits"), 7);
		assertEquals("Solitaire", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your game awaits", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.noticon, notification.getSmallIcon().getResId());
		assertEquals(48, notification.getLargeIcon().getBitmap().getWidth());
		// Firing the content intent makes the shadow application record the activity start that
		// the next line reads.
		notification.contentIntent.send();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
		// Building the activity from the recorded intent shows that the intent can actually launch
		// AppActivity.
		Robolectric.buildActivity(AppActivity.class, started).setup();
	}

	@Test
	public void alarmWithoutExtrasPostsUnderIdZero()
	{
		assertNotNull(fire(new Intent(), 0));
	}
}
