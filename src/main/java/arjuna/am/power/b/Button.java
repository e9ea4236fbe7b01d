/*
 * Shows one toggle icon whose selected state tracks a stored flag for the panel in this package.
 * The constructor sets the state from the flag. Each click flips the state, broadcasts MIC.2.ON or
 * MIC.2.OFF for the panel's receivers to show or hide the panel, then saves the new flag.
 */
package arjuna.am.power.b;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView {
	
	public Button(final Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The search only reaches this view itself, since an ImageView has no children, so the
		// layout must give it the id named button2.
		ImageView b = (ImageView) findViewById(ramsiID("button2", "id"));
		b.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));
		
		SharedPreferences preferences = context.getSharedPreferences("MICOFF2", Context.MODE_PRIVATE);
		// The flag is inverted, with true meaning off; a missing value reads false, so a first run
		// starts selected, like the panel, which starts shown.
		boolean off = preferences.getBoolean("MICON2", false);
		if (!off) {
			b.setSelected(true);
		} else {
			b.setSelected(false);
		}
				
		b.setOnClickListener(new ToggleListener(context));
	}

	// Looks up a resource id by name and type in this package.
	public int ramsiID(String name, String type) {
		return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
	}

	class ToggleListener implements OnClickListener {
		
		private final Context context;
		
		public void onClick (View v) {
			// Selected means on, so this branch turns it off and stores true, the same value the
			// panel reads as hidden.
			if (v.isSelected()) {
				v.setSelected(false);
				
				Intent micoff2 = new Intent();
				micoff2.setAction("MIC.2.OFF");
				context.sendBroadcast(micoff2);
				
				SharedPreferences preferences = context.getSharedPreferences("MICOFF2", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean("MICON2", true);
				edit.commit();
			} else {
				v.setSelected(true);
				
				Intent micon2 = new Intent();
				micon2.setAction("MIC.2.ON");
				context.sendBroadcast(micon2);
				
				SharedPreferences preferences = context.getSharedPreferences("MICOFF2", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = preferences.edit();
				edit.putBoolean("MICON2", false);
				edit.commit();
			}					
		}
	
		ToggleListener(Context context) {
			this.context = context;
		}
	
	}

}
