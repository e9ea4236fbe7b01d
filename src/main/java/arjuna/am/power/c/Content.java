package arjuna.am.power.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * Shows or hides "content3" in step with the "MIC.3.ON" and "MIC.3.OFF" broadcasts from the
 * matching button.
 */
public class Content extends LinearLayout {
	LinearLayout toggles;
	Animation Nongol;
	Animation Ngilang;
	BroadcastReceiver micoff3;
	BroadcastReceiver micon3Receiver;
	boolean detached;
	
	public Content (Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// This searches the layout and its children, so "content3" must be this layout or one of
		// its descendants.
		toggles = (LinearLayout) findViewById(ramsiID("content3", "id"));
		Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
		Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));
		
		// This reads the same flag as the button, with the same default, so a missing value starts
		// the view shown.
		SharedPreferences preferences = context.getSharedPreferences("MICOFF3", Context.MODE_PRIVATE);
		boolean off = preferences.getBoolean("MICON3", false);
		if (!off) {
			toggles.setVisibility(LinearLayout.VISIBLE);
			toggles.startAnimation(Nongol);
		} else {
			toggles.setVisibility(LinearLayout.GONE);
			toggles.startAnimation(Ngilang);
		}
		
		// The receivers are registered after the start state is applied. Each broadcast then
		// overrides that state without reading the stored flag.
		micoff3 = new OffReceiver();
		micon3Receiver = new OnReceiver();

		context.registerReceiver(micoff3, new IntentFilter("MIC.3.OFF"));
		context.registerReceiver(micon3Receiver, new IntentFilter("MIC.3.ON"));
	}

	// Out of the window the panel lets go of its receivers, and takes them back on its return.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (detached) {
			getContext().registerReceiver(micoff3, new IntentFilter("MIC.3.OFF"));
			getContext().registerReceiver(micon3Receiver, new IntentFilter("MIC.3.ON"));
			detached = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(micoff3);
		getContext().unregisterReceiver(micon3Receiver);
		detached = true;
	}
		
	// Looks up a resource id by name and type in this package.
	public int ramsiID(String name, String type) {
		return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}
	
	class OffReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			toggles.setVisibility(LinearLayout.GONE);
			toggles.startAnimation(Ngilang);				
		}

	}
	
	class OnReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			toggles.setVisibility(LinearLayout.VISIBLE);
			toggles.startAnimation(Nongol);				
		}

	}

}
