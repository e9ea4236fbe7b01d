/*
 * Shows or hides a panel driven by broadcasts from the matching Button with suffix 17. At
 * construction it reads the stored flag, where true means off, sets the panel's visibility and
 * plays the matching animation. It then registers one receiver for the OFF action and one for ON.
 * Each receiver sets the visibility again and animates the panel. Detaching from the window
 * unregisters both receivers and marks the view detached, and a later attach registers them again.
 */
package arjuna.am.power.q;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class Content extends LinearLayout {
	
	/**
	 * The panel being shown or hidden, looked up by resource name in the constructor.
	 */
	LinearLayout toggles;
	Animation Nongol;//animation nongol
	Animation Ngilang;//animation ngilang
	ReceiverOff receiverOff;
	ReceiverOn receiverOn;
	/**
	 * True between a detach and the next attach. The constructor leaves it false.
	 */
	boolean detached;
	
	public Content(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		toggles = (LinearLayout) findViewById(ramsiID("content17","id"));
		Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
		Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));
		
		SharedPreferences pref = context.getSharedPreferences("MICOFF17", Context.MODE_PRIVATE);
		// True starts the panel hidden; false, or nothing stored, shows it.
		boolean off = pref.getBoolean("MICON17", false);
		if (off)
		{
			toggles.setVisibility(View.GONE);
			toggles.startAnimation(Ngilang);
		}
		else
		{
			toggles.setVisibility(View.VISIBLE);
			toggles.startAnimation(Nongol);
			
		}
		
		receiverOff = new ReceiverOff();
		receiverOn = new ReceiverOn();
		context.registerReceiver(receiverOff, new IntentFilter("MIC.17.OFF"));
		context.registerReceiver(receiverOn, new IntentFilter("MIC.17.ON"));
		
	}
	
	// Out of the window the panel lets go of its receivers, and takes them back on its return.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor has already registered both receivers, so the first attach skips this.
		// Only an attach that follows a detach registers them again.
		if (detached) {
			getContext().registerReceiver(receiverOff, new IntentFilter("MIC.17.OFF"));
			getContext().registerReceiver(receiverOn, new IntentFilter("MIC.17.ON"));
			detached = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(receiverOff);
		getContext().unregisterReceiver(receiverOn);
		detached = true;
	}
	
	/**
	 * The same name-to-id lookup as in Button. A name that is not found yields 0, and that 0 is
	 * what findViewById and loadAnimation above would receive.
	 */
	public int ramsiID(String name,String tu ) {
		Resources resource = getContext().getResources();
		String pkgname = getContext().getPackageName();
		int resID = resource.getIdentifier(name, tu, pkgname);

		return resID;

	}
	
	class ReceiverOff extends BroadcastReceiver
	{
		@Override
	    public void onReceive(Context c, Intent i) {
	    	// Runs for every OFF broadcast, even when the panel is already hidden, and simply
	    	// hides and animates again.
	    	toggles.setVisibility(View.GONE);
	    	toggles.startAnimation(Ngilang);
	    }
	}
	
	class ReceiverOn extends BroadcastReceiver
	{
		@Override
	    public void onReceive(Context c, Intent i) {
	    	// The ON broadcast is sent when the button turns selected, so showing here keeps the
	    	// panel in step with it.
	    	toggles.setVisibility(View.VISIBLE);
	    	toggles.startAnimation(Nongol);
	    }
	}

}
