/*
 * An image toggle whose selected state mirrors the MICON4 flag in the MICOFF4 preferences, where
 * true means off and a missing key counts as on. The constructor reads the flag once, and each
 * click flips the selection, sends MIC.4.OFF or MIC.4.ON and stores the new flag, which the
 * Content panel in this package reads to hide or show itself.
 */
package arjuna.am.power.d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView {
	
	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Resolves to this view itself when it carries the "button4" id
		ImageView toggle = (ImageView) findViewById(ramsiID("button4", "id"));
		toggle.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));
		
		SharedPreferences spconId = getContext().getSharedPreferences("MICOFF4",
				Context.MODE_PRIVATE);
		boolean off = spconId.getBoolean("MICON4", false);
		
		if(!off) {
			toggle.setSelected(true);
		} else {
			toggle.setSelected(false);
		}
		
		
		toggle.setOnClickListener(new ToggleClickListener(context));
	}
	
	// Looks up a resource id by name and type in the app's own package
	public int ramsiID(String path, String type) {
		return getContext().getResources().
				getIdentifier(path, type,getContext().getPackageName());
	}
	
	class ToggleClickListener implements OnClickListener {
		private final Context context;
		ToggleClickListener(Context context) {
			this.context = context;
		}

		public void onClick(View v) {
			// A selected view means on, so this branch turns it off and stores true; the else
			// branch does the reverse and stores false.
			if (v.isSelected()) {
				v.setSelected(false);
				Intent intentOff = new Intent();
				intentOff.setAction("MIC.4.OFF");
				context.sendBroadcast(intentOff);
				
				SharedPreferences spOff = context.getSharedPreferences("MICOFF4",
						context.MODE_PRIVATE);
				SharedPreferences.Editor spEdOff = spOff.edit();
				spEdOff.putBoolean("MICON4", true);
				// commit writes at once, so a Button or Content built afterwards reads the new
				// flag.
				spEdOff.commit();
				
				
			} else {
				v.setSelected(true);			
				Intent intentOn = new Intent();
				intentOn.setAction("MIC.4.ON");
				context.sendBroadcast(intentOn);
				
				SharedPreferences spOn = context.getSharedPreferences("MICOFF4",
						context.MODE_PRIVATE);
				SharedPreferences.Editor spEdOn = spOn.edit();
				spEdOn.putBoolean("MICON4", false);
				spEdOn.commit();
				
			}
		}
	}

}
