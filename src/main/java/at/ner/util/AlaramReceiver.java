/*
 * Turns an incoming broadcast into a status-bar notification that reopens AppActivity when tapped.
 * onReceive reads the id and message from the intent extras, registers the notification channel on
 * Android 8.0 and later, then posts the notification under that id.
 */
package at.ner.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import at.ner.SpiderSolitaireFree.AppActivity;
import at.ner.SpiderSolitaireFree.R;

public class AlaramReceiver  extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		Log.i("localnotis", "onReceive local noti");
		
		// A missing id falls back to 0, and posting again with the same id replaces the earlier
		// notification.
		int notifyId = intent.getIntExtra("notification_id", 0);
		// Null if the sender set no message; the text, ticker and expanded text all show it.
		String message = intent.getStringExtra("message");
		
		Log.i("others", "Test message: " + message);
		Log.i("others", "Test tag: "+ notifyId);
		
		String title = "Solitaire";
		Intent activityIntent = new Intent(context, AppActivity.class);	
		// Brings an existing AppActivity to the front instead of stacking a new copy.
		activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one pending
		// intent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		
		final String LOCAL_MESSAGESCHANNEL_ID = "solitairemessagesID";
		final String LOCAL_MESSAGESCHANNEL_NAME = "Example Games Solitaire Messages";
		
		// Channels exist only from API 26; re-registering an existing id keeps its current
		// settings.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
	          NotificationChannel notificationChannel = new NotificationChannel(LOCAL_MESSAGESCHANNEL_ID, LOCAL_MESSAGESCHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
	          notificationChannel.enableLights(true);
	          notificationChannel.setLightColor(Color.GREEN);
	          NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	          notificationManager.createNotificationChannel(notificationChannel);
		}
	    
		
		// Below API 26 the channel id is ignored, and the priority and defaults set here take
		// effect instead.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,LOCAL_MESSAGESCHANNEL_ID)
		 .setContentTitle(title)
		 .setContentText(message)
		 .setSmallIcon(R.drawable.noticon)
		 .setLargeIcon(icon)
		 .setTicker(message)
		 .setAutoCancel(true)
		 .setDefaults(Notification.DEFAULT_ALL)
		.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		.setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(contentIntent);
		
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notifyId, builder.build());
	}
}
