/*
 * Shows or hides a panel layout to follow the toggle button's state. At construction it reads
 * MICON15 from MICOFF15 for the initial visibility. It then registers two receivers, which hide
 * the panel on MIC.15.OFF and show it on MIC.15.ON with their own animations. The receivers are
 * released on detach from the window and registered again on the next attach. The detached flag
 * ensures the constructor's registration is not duplicated on the first attach.
 */
package arjuna.am.power.o;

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
	 * Runs as part of the constructor right after super(), so getContext() is ready but no
	 * children exist yet; it can only match this layout itself by the id content15, and toggles
	 * stays null otherwise.
	 */
	LinearLayout toggles = (LinearLayout)findViewById(ramsiID("content15", "id"));
    /**
     * Loaded once and shared by start-up and both receivers: Nongol whenever the panel appears,
     * Ngilang whenever it goes away.
     */
    Animation Nongol;
    Animation Ngilang;
    HideReceiver hidereceiver;
    ShowReceiver showreceiver;
    /**
     * Marks that onDetachedFromWindow has unregistered the receivers, so that the next attach
     * registers them again.
     */
    boolean detached;

    public Content(Context context, AttributeSet attrs) {
        super(context, attrs);

        Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
        Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));
        
        //show/hide from savestate
        SharedPreferences settingstate = context.getSharedPreferences("MICOFF15", Context.MODE_PRIVATE);
        // A missing value reads as false, as in the button, so the panel starts shown.
        boolean off = settingstate.getBoolean("MICON15", false);
        // Matches the button's rule: stored false or nothing stored means visible.
        if (!off){
            toggles.setVisibility(View.VISIBLE);
            toggles.startAnimation(Nongol);}
        else{toggles.setVisibility(View.GONE);
        toggles.startAnimation(Ngilang);
        }
        
        //show/hide on toggle broadcasts
        hidereceiver = new HideReceiver();
        showreceiver = new ShowReceiver();

        // Registering at construction lets the panel follow broadcasts before its first attach,
        // which is why onAttachedToWindow waits for a prior detach.
        context.registerReceiver(hidereceiver, new IntentFilter("MIC.15.OFF"));
        context.registerReceiver(showreceiver, new IntentFilter("MIC.15.ON"));

 }

    // Out of the window the panel lets go of its receivers, and takes them back on its return.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach detached is still false, so the receivers registered in the
        // constructor are not registered twice.
        if (detached) {
            getContext().registerReceiver(hidereceiver, new IntentFilter("MIC.15.OFF"));
            getContext().registerReceiver(showreceiver, new IntentFilter("MIC.15.ON"));
            detached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // each detach must follow a registration from the constructor or from onAttachedToWindow.
        getContext().unregisterReceiver(hidereceiver);
        getContext().unregisterReceiver(showreceiver);
        detached = true;
    }
    
    public int ramsiID(String name, String type){
    	return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}

    /**
     * registerReceiver got no handler, so this runs on the main thread and may change the view
     * directly; GONE takes the panel out of layout, then the hide animation plays.
     */
    class HideReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            toggles.setVisibility(View.GONE);
            toggles.startAnimation(Ngilang);
        }
    }
    
    class ShowReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            toggles.setVisibility(View.VISIBLE);
            toggles.startAnimation(Nongol);
        }
    }

}
