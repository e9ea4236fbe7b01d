/*
 * A panel that shows or hides its content in step with the Button in this package. At construction
 * it reads the same MICOFF12 flag to pick the starting visibility and animation. It then registers
 * two receivers that react to the MIC.12.OFF and MIC.12.ON broadcasts. The detached flag ties
 * those receivers to the window: detaching unregisters both, and the next attach registers them
 * again.
 */
package arjuna.am.power.l;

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

public class Content extends LinearLayout {
	
	/**
	 * Ngilang plays on hiding and Nongol on showing; both are loaded once in the constructor and
	 * reused by the receivers.
	 */
	Animation Ngilang;
	Animation Nongol;
	OffReceiver updateReceiver1;
	OnReceiver updateReceiver2;
	/**
	 * Stays false until the first detach, so the attach that follows construction does not
	 * register the receivers a second time.
	 */
	boolean detached;
	/**
	 * Field initializers run after super() returns and before the constructor body, so this lookup
	 * happens once, and every later show or hide acts on that view.
	 */
	LinearLayout toggles = (LinearLayout) findViewById(ramsiID("content12", "id"));
	
    public Content(Context context, AttributeSet attrs) {
        super(context, attrs);
        Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
        Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));
             
        SharedPreferences sh_Pref = context.getSharedPreferences("MICOFF12", Context.MODE_PRIVATE);
        // Defaults to false, as in the button, so with no stored value the content starts shown.
        boolean off = sh_Pref.getBoolean("MICON12", false);
        if (!off){
        	toggles.setVisibility(View.VISIBLE);
        	toggles.startAnimation(Nongol);
        }
        else{
        	toggles.setVisibility(View.GONE);
        	toggles.startAnimation(Ngilang);
        }

        updateReceiver1= new OffReceiver();
        updateReceiver2= new OnReceiver();
        // Registering here lets the panel hear broadcasts from construction on, before it is first
        // attached.
        context.registerReceiver(updateReceiver1, new IntentFilter("MIC.12.OFF"));
        context.registerReceiver(updateReceiver2, new IntentFilter("MIC.12.ON"));
    }

    // Out of the window the panel lets go of its receivers, and takes them back on its return.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            getContext().registerReceiver(updateReceiver1, new IntentFilter("MIC.12.OFF"));
            getContext().registerReceiver(updateReceiver2, new IntentFilter("MIC.12.ON"));
            detached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so
        // registration and unregistration must stay paired through the detached flag.
        getContext().unregisterReceiver(updateReceiver1);
        getContext().unregisterReceiver(updateReceiver2);
        detached = true;
    }
          
    class OffReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    	// GONE also frees the panel's layout space before the hide animation plays.
    	toggles.setVisibility(View.GONE);
    	toggles.startAnimation(Ngilang);
    	}		
	}
    class OnReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {
    	toggles.setVisibility(View.VISIBLE);
    	toggles.startAnimation(Nongol);
    	}		
	}
    
    /**
     * Resolves a resource by name and type within the app's own package; getIdentifier returns 0
     * when no such resource exists.
     */
    public int ramsiID(String namaID,String jenisID) {
		return getContext().getResources().getIdentifier(namaID, jenisID, getContext().getPackageName());
	}
}
