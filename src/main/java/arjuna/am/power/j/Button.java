/*
 * An image toggle that stores an on/off choice in the MICOFF10 preference file and announces each
 * change by broadcast. The constructor reads the stored flag to set the selected state, then
 * attaches ToggleListener. Each click flips the selection, sends MIC.10.OFF or MIC.10.ON, and
 * writes the new flag that the Content panel in this package reads when it is built. Selected
 * means on, while the stored MICON10 flag is true only when off.
 */
package arjuna.am.power.j;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView {
	
	public Button(final Context context, AttributeSet attrs) {

		super(context, attrs);

		// The id and drawable are looked up by name through ramsiID, so they are not fixed at
		// compile time.
		final ImageView mic10 = (ImageView) findViewById(ramsiID("button10", "id"));
		mic10.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));
		
		SharedPreferences sh_Pref = context.getSharedPreferences("MICOFF10", Context.MODE_PRIVATE);
		// A missing key reads as false, so on a first launch the button starts selected (on).
		boolean off = sh_Pref.getBoolean("MICON10", false);
		if (!off){
        	mic10.setSelected(true);
        }
        else{
        	mic10.setSelected(false);
        }
		
		mic10.setOnClickListener(new ToggleListener(context));
	}

	/**	Listener waktu be-klak */
	class ToggleListener implements View.OnClickListener {
		private final Context context;

		ToggleListener(Context ctx) {
			super();
			this.context = ctx;
		}

		public void onClick(View button) {
			
			// The current selection picks the direction. From a fresh start the button is
			// selected, so the first click deselects it, sends MIC.10.OFF and stores true.
			if (button.isSelected()) {
				button.setSelected(false);
				
				// Kirim Broadcast Intent (OFF)
				Intent intent = new Intent();
		   		intent.setAction("MIC.10.OFF");
		   		context.sendBroadcast(intent);
		   		
		   		// menyimpan Shareprefferences
		   		SharedPreferences sh_Pref = context.getSharedPreferences("MICOFF10", Context.MODE_PRIVATE);
		        SharedPreferences.Editor toEdit = sh_Pref.edit();
		        // True marks off, the inverse of the selected state.
		        toEdit.putBoolean("MICON10", true);
		        // commit writes synchronously, so the flag is saved before onClick returns; its
		        // boolean result is not checked.
		        toEdit.commit(); 
				
			} 
			
			else {
				button.setSelected(true);
				
				// Kirim Broadcast Intent (ON)
				Intent intent = new Intent();
		   		intent.setAction("MIC.10.ON");
		   		context.sendBroadcast(intent);
		   		
		   		// menyimpan Shareprefferences
		   		SharedPreferences sh_Pref = context.getSharedPreferences("MICOFF10", Context.MODE_PRIVATE);
		        SharedPreferences.Editor toEdit = sh_Pref.edit();
		        toEdit.putBoolean("MICON10", false);
		        toEdit.commit(); 
			}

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
