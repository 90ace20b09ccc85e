/*
 * Turns a broadcast into a status-bar notification, using messages stored in the "Postfile" shared
 * preferences. onReceive looks for the stored entry whose key equals the intent action and splits
 * its value on '#' into two strings for a PushInfo. showNotification then builds an intent that
 * opens either the info's URL or the game activity. The notification ID comes from Str2Int on that
 * same key, so a repeat of the same action replaces the earlier notification.
 */
package com.lanmera.post;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dorvaza.xgame_downjoy.R;

import java.util.Map;

public class ServiceReceiver extends BroadcastReceiver {
	public interface ServiceReceiverListener {
	    void showNotification(Context context , PushInfo info);
	}
	
    private void initConfig(Context context) {
       
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	initConfig(context);
    	
    	SharedPreferences settings = context.getSharedPreferences("Postfile", Context.MODE_PRIVATE );  
		Map<String, ?> posts = settings.getAll();                
		
		String fullAction=intent.getAction();
		
		for (Map.Entry<String, ?> entry :posts.entrySet()) {
			if (entry.getKey().equals(fullAction)) {
				// An empty stored value means there is nothing to show for this action.
				if (entry.getValue().equals(""))
				{
					continue;
				}
				// The value is expected as '#'-separated parts; the first two go to PushInfo after
				// the numeric ID and the key.
				String[] parts=("" + entry.getValue()).split("#");
				
				PushInfo info=new PushInfo( Str2Int(entry.getKey()), entry.getKey(), parts[0],parts[1]);
				
				setNotiType(context, info);

			}
		}
    }

    
    public  void  setNotiType(Context context	 ,  PushInfo	 info ) { 
         if (info !=null) {
             showNotification(context, info); 
         }
     } 
    
    
    private void showNotification(Context context , PushInfo	 info ) {    	
    	NotificationManager  myNotiManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		 
		Intent intent  ;
		try {
			// A non-null URL gives a launcher intent carrying that URI; otherwise the Xgame
			// activity is loaded by name, and if that class cannot be found no notification is
			// posted.
			if (info.getUrl() !=null ) // 连接
			{
				intent = new Intent();
				intent.setAction(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				Uri content_url = Uri.parse(info.getUrl());
				intent.setData(content_url);
			} 
			else{
				intent = new  Intent(context, Class.forName(
						"com.dorvaza.xgame.Xgame"));	
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setAction(Intent.ACTION_MAIN);
			}
		}
		catch (Exception e) {
			return;
		}

		// Added in both branches, so activities above the target in its task are cleared when it
		// opens.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent appIntent = PendingIntent.getActivity(context.getApplicationContext(),0, intent, 0);
	  
		Notification myNoti = new Notification();
	    
	    myNoti.tickerText=info.getMessage();
		myNoti.icon = R.drawable.icon;
	    // 点击后自动清除
	    myNoti.flags = Notification.FLAG_AUTO_CANCEL;
	    
	    myNoti.setLatestEventInfo(context.getApplicationContext(), info.getTitle(), info.getMessage(), appIntent);
	  
		// Reusing info.getId() means a later notification with the same ID replaces this one.
		myNotiManager.notify(info.getId(), myNoti);
    }


	/**
	 * Derives a notification ID by adding each letter's alphabet position to 1000 after
	 * lowercasing; other characters add nothing. Example: "Ab-c" gives 1000+1+2+3 = 1006, and null
	 * gives 1000. Different keys can share a sum, such as "ab" and "ba".
	 */
	private static  int Str2Int(String key)
    {
		int sum = 1000;
		if (key != null)        // 不处理'#','@','*','-'   目前只处理 a-z
        {
			char[]  strChar=key.toLowerCase().toCharArray();
        
	        for (int j = 0; j < strChar.length; j++) {
	        	int i=1;
				for ( char c = 'a'; c <= 'z'; c++) {	
					if (strChar[j]==c) {
						sum+=i;
						
					}
					i++;
				}
	        }
        }
    	
		return  sum;
    }

}
