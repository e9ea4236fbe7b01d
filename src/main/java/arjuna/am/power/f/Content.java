package arjuna.am.power.f;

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

/**
 * Panel shown or hidden from the "MICON6" preference at construction, then by the "MIC.6.ON" and
 * "MIC.6.OFF" broadcasts.
 */
public class Content extends LinearLayout {
	// Resolves to this view itself when it carries the "content6" id
	LinearLayout toggles = (LinearLayout) findViewById(ramsiID("content6", "id"));
	Animation Nongol, Ngilang;
	OffReceiver offReceiver;
	OnReceiver onReceiver;
	boolean detached;
	
	public Content(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// getIdentifier returns 0 for a missing name, so both anim resources must exist for
		// loadAnimation to succeed.
		Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
		Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));
		
		SharedPreferences spconId = getContext().getSharedPreferences("MICOFF6",
				Context.MODE_PRIVATE);
		// With no stored value, the default of false shows the panel, as the button starts selected;
		// a stored true hides it.
		boolean off = spconId.getBoolean("MICON6", false);
		
		if(!off) {
			toggles.setVisibility(View.VISIBLE);
			toggles.startAnimation(Nongol);
		} else{
			toggles.setVisibility(View.GONE);
			toggles.startAnimation(Ngilang);
		}
		
		// Inner receivers act on this instance's toggles field; every Content built registers its
		// own pair.
		offReceiver = new OffReceiver();
		onReceiver = new OnReceiver();
		context.registerReceiver(offReceiver, new IntentFilter("MIC.6.OFF"));
		context.registerReceiver(onReceiver, new IntentFilter("MIC.6.ON"));
	}
	
	// Out of the window the panel lets go of its receivers, and takes them back on its return.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (detached) {
			getContext().registerReceiver(offReceiver, new IntentFilter("MIC.6.OFF"));
			getContext().registerReceiver(onReceiver, new IntentFilter("MIC.6.ON"));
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
	
	class OffReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent){
			// OFF hides the panel, then plays the "a2m_icon_off" animation.
			toggles.setVisibility(View.GONE);
			toggles.startAnimation(Ngilang);
		}
	}
	
	class OnReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent){
			toggles.setVisibility(View.VISIBLE);
			toggles.startAnimation(Nongol);
		}
	}
	
	// Looks up a resource id by name and type in the app's own package
	public int ramsiID(String path, String type) {
		return getContext().getResources().
				getIdentifier(path, type,getContext().getPackageName());
	}
}
