/*
 * Shows or hides a panel with an animation, following the toggle button in this package. At
 * construction it picks its starting visibility from the flag the button stores. It then registers
 * two receivers so that later MIC.9.ON and MIC.9.OFF broadcasts switch the panel while it is live.
 * The receivers are dropped when the view leaves the window and registered again when it returns.
 */
package arjuna.am.power.i;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class Content extends LinearLayout{
	
	Animation Nongol, Ngilang;
	OffReceiver offReceiver;
	OnReceiver onReceiver;
	boolean detached;
	
	/**
	 * Field initializers run right after the super constructor has applied the id from the
	 * attributes, before any children are added. So this lookup can only match this layout itself,
	 * when its id is the one named content9.
	 */
	LinearLayout toggles  = (LinearLayout)findViewById(ramsiID("content9", "id"));

	public Content(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
    	Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));
    	
		SharedPreferences preferences = context.getSharedPreferences("MICOFF9", Context.MODE_PRIVATE);
    	// Here a missing key reads false, as in the button, so the panel starts shown.
    	boolean off = preferences.getBoolean("MICON9", false);

    	if (!off) 
        {
    		toggles.setVisibility(View.VISIBLE);
    		toggles.startAnimation(Nongol);
        }
        else
        {
       	 	toggles.setVisibility(View.GONE);
       	 	toggles.startAnimation(Ngilang);
        }

		IntentFilter filter1 = new IntentFilter("MIC.9.OFF");
		IntentFilter filter2 = new IntentFilter("MIC.9.ON");
		
		offReceiver = new OffReceiver();
		onReceiver = new OnReceiver();
		context.registerReceiver(offReceiver, filter1);
		context.registerReceiver(onReceiver, filter2);
	}

	// Out of the window the panel lets go of its receivers, and takes them back on its return.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The constructor has already registered both receivers, so the flag keeps the first
		// attach from registering them again; only an attach that follows a detach re-registers.
		if (detached) {
			getContext().registerReceiver(offReceiver, new IntentFilter("MIC.9.OFF"));
			getContext().registerReceiver(onReceiver, new IntentFilter("MIC.9.ON"));
			detached = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(offReceiver);
		getContext().unregisterReceiver(onReceiver);
		detached = true;
	}

	class OffReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
	   		 // Only visibility and animation change here; the stored flag is written by the
	   		 // button's click handler, not by these receivers.
	   		 toggles.setVisibility(View.GONE);
	   		 toggles.startAnimation(Ngilang);
		}
	}
	
	class OnReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
	   		 toggles.setVisibility(View.VISIBLE);
	   		 toggles.startAnimation(Nongol);
		}
	}
	
	/**
	 * Same lookup as the button's: resolves by name and type in the app package, 0 when absent.
	 */
	public int ramsiID(String name, String kategori) {
        return getContext().getResources().getIdentifier(name, kategori, getContext().getPackageName());
    }
}
