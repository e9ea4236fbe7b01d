/*
 * Shows a toggle image whose selected state follows a stored flag, and each tap flips that state,
 * broadcasts an on or off action with suffix 17, and saves the new flag. The stored boolean means
 * off: true leaves the button unselected, while false or a missing value selects it. The matching
 * Content panel reads the same preference and listens for the same two actions, so both views
 * agree, even after a restart.
 */
package arjuna.am.power.q;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView {
	
	public Button (Context con ,AttributeSet attr)
	{
		super(con, attr);
		
		// The id is resolved by name at run time. On a plain view, findViewById can only return
		// this view itself, and only when its id matches.
		ImageView button = (ImageView) findViewById(ramsiID("button17","id"));
		button.setImageResource (ramsiID("a2m_icon_tombol","drawable"));
		SharedPreferences pref = con.getSharedPreferences("MICOFF17", Context.MODE_PRIVATE);
		boolean off = pref.getBoolean("MICON17", false);
		
		if (off)
			button.setSelected (false);
		else
			button.setSelected(true);
		
		button.setOnClickListener(new ToggleListener(con));
	}

	/**
	 * Looks up a resource id by name and type in this app's package. getIdentifier returns 0 when
	 * no such resource exists.
	 */
	public int ramsiID(String name,String tu ) {
		Resources resource = getContext().getResources();
		String pkgname = getContext().getPackageName();
		int resID = resource.getIdentifier(name, tu, pkgname);

		return resID;

	}
	
    class ToggleListener implements OnClickListener{
    	
    	private final Context context;
    	
        ToggleListener (Context con)
        {
        	context = con;
        }
        
		@Override
		public void onClick(View v) {

			// Selected means on. A tap from on sends OFF and stores true, and a tap from off sends
			// ON and stores false.
			if(v.isSelected())
			{
				v.setSelected(false);
				Intent i = new Intent();
			    i.setAction("MIC.17.OFF");
			    context.sendBroadcast(i);
			    SharedPreferences pref = context.getSharedPreferences("MICOFF17", Context.MODE_PRIVATE);
			    Editor ed = pref.edit();
				ed.putBoolean("MICON17", true);
				// commit writes synchronously, so the flag is saved before onClick returns and a
				// Content built later reads the new value.
				ed.commit();
			}
			else
			{
				v.setSelected(true);
				Intent i = new Intent();
			    i.setAction("MIC.17.ON");
			    context.sendBroadcast(i);
			    SharedPreferences pref = context.getSharedPreferences("MICOFF17", Context.MODE_PRIVATE);
			    Editor ed = pref.edit();
				ed.putBoolean("MICON17", false);
				ed.commit();
			}
			
		}
    	
    }
	
}
