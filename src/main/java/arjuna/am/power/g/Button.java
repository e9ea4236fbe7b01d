/*
 * Shows a toggle image that reflects a stored flag, and flips it on each click. A click broadcasts
 * MIC.7.ON or MIC.7.OFF and saves the new value to the MICOFF7 preferences under MICON7. The panel
 * in this package reads that same flag and listens for those actions, so both rely on these exact
 * strings.
 */
package arjuna.am.power.g;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class Button extends ImageView{

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// On a plain view, findViewById checks only the view itself. This returns this same view
		// when its layout id is the one named button7, and null otherwise.
		ImageView button7 = (ImageView)findViewById(ramsiID("button7", "id"));
		button7.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));
		
		SharedPreferences preferences = context.getSharedPreferences("MICOFF7", Context.MODE_PRIVATE);
    	boolean off = preferences.getBoolean("MICON7", false);

    	if (off) 
        {
            button7.setSelected(false);
        }
        else
        {
        	button7.setSelected(true);
        }
    	
		button7.setOnClickListener(new ToggleClickListener(context));
		
	}
	
	class ToggleClickListener implements OnClickListener 
    {

		private final Context context;
        ToggleClickListener(Context context) 
        {
            this.context = context;
        }

            public void onClick(View v) {
              // Selected means on. Turning off stores true and turning on stores false, which
              // matches the constructor, where true gives unselected and a missing key gives
              // selected.
              if (v.isSelected()) 
              {
                  v.setSelected(false);
                  
                  Intent intent = new Intent();
					intent.setAction("MIC.7.OFF");
					context.sendBroadcast(intent);
					
					SharedPreferences preferences = context.getSharedPreferences("MICOFF7", Context.MODE_PRIVATE);
				    SharedPreferences.Editor editor = preferences.edit();
				    editor.putBoolean("MICON7", true);
				    editor.commit();
                  
              } 
              else 
              {
                  v.setSelected(true);
                  
                  Intent intent = new Intent();
					intent.setAction("MIC.7.ON");
					context.sendBroadcast(intent);
					
					SharedPreferences preferences = context.getSharedPreferences("MICOFF7", Context.MODE_PRIVATE);
				    SharedPreferences.Editor editor = preferences.edit();
				    editor.putBoolean("MICON7", false);
				    editor.commit();
              }
            }
    }
	
    /**
     * Looks up a resource by name and type in the app's own package; getIdentifier returns 0 when
     * nothing matches.
     */
    public int ramsiID(String name, String kategori) {
        return getContext().getResources().getIdentifier(name, kategori, getContext().getPackageName());
    }
}
