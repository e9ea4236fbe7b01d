/*
 * Keeps an on/off toggle image tied to a flag in the MICOFF15 preferences under MICON15, where
 * true means off. Taps flip its selection, broadcast MIC.15.OFF or MIC.15.ON, and save the
 * matching flag. The panel view in this package reads the same flag at start-up and follows the
 * same broadcasts.
 */
package arjuna.am.power.o;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because an ImageView has no children, this only returns the view itself when its layout
        // id is button15; any other id leaves toggle null and the next line throws.
        ImageView toggle =(ImageView)findViewById(ramsiID("button15", "id"));
        toggle.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));

        //load saved state
        SharedPreferences settingstate = context.getSharedPreferences("MICOFF15", Context.MODE_PRIVATE);
        // The default of false applies before any tap has been saved, so the button first appears
        // selected, in line with the panel starting shown.
        boolean off = settingstate.getBoolean("MICON15", false);
        if (off){
            toggle.setSelected(false);}
        else{toggle.setSelected(true);}
        
        toggle.setOnClickListener(new ToggleClickListener(context));
    }
    
    /**
     * Finds a resource id from its name and type within this package; getIdentifier gives 0 when
     * nothing matches.
     */
    public int ramsiID(String name, String type){
    	return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}

    /**
     * Toggles the selection on every tap and keeps the broadcast and saved flag consistent with
     * it: selected is on and is stored as false.
     */
    class ToggleClickListener implements OnClickListener {
private final Context context;

        ToggleClickListener(Context context) {
this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (v.isSelected()) {
                v.setSelected(false);
                
                //send broadcast to hide panel
                Intent intent = new Intent();
                intent.setAction("MIC.15.OFF");
                // Live panels act on this broadcast; a panel built later instead reads the flag
                // stored just after.
                context.sendBroadcast(intent);

                //save state
                SharedPreferences settingstate = context.getSharedPreferences("MICOFF15", Context.MODE_PRIVATE);
                SharedPreferences.Editor micoff15 = settingstate.edit();
                micoff15.putBoolean("MICON15", true);
                // commit blocks until the value is written, so the flag is saved before the
                // handler ends.
                micoff15.commit();
            } else {
                v.setSelected(true);
                
                //send broadcast to show panel
                Intent intent = new Intent();
                intent.setAction("MIC.15.ON");
                context.sendBroadcast(intent);

                //save state
                SharedPreferences settingstate = context.getSharedPreferences("MICOFF15", Context.MODE_PRIVATE);
                SharedPreferences.Editor micon15 = settingstate.edit();
                micon15.putBoolean("MICON15", false);
                micon15.commit();
            }
        }
    }

}
