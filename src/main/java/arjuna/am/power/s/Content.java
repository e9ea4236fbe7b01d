package arjuna.am.power.s;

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
 * Shows or hides itself for mic 19. At startup it follows the stored flag, and afterwards it
 * follows the MIC.19.ON/OFF broadcasts.
 */
public class Content extends LinearLayout {
    /**
     * Field initializers run after super(), so getContext() and the id from attrs are already set.
     * Children are not added yet, so this only finds the layout itself, which must carry the id
     * content19.
     */
    LinearLayout toggles=(LinearLayout) findViewById(ramsiID("content19", "id"));
    Animation Nongol, Ngilang;
    BroadcastReceiver offReceiver, onReceiver;
    boolean detached;

    public Content(final Context context, AttributeSet attr) {
        super(context, attr);

        Nongol = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_on", "anim"));
        Ngilang = AnimationUtils.loadAnimation(context, ramsiID("a2m_icon_off", "anim"));

        // fungsi shared preferences untuk membaca state button 19
        SharedPreferences preferences = context.getSharedPreferences("MICOFF19", Context.MODE_PRIVATE);
        // The default is false, as in Button, so with nothing saved the content starts shown. True
        // still means OFF.
        boolean off = preferences.getBoolean("MICON19", false);

        // kondisi lampu "ON"
        if(!off){
            toggles.setVisibility(toggles.VISIBLE);
            toggles.startAnimation(Nongol);
        }else{
            toggles.setVisibility(toggles.GONE);
            toggles.startAnimation(Ngilang);
        }

        // receiver untuk menyembunyikan konten mic 19
        offReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                toggles.setVisibility(toggles.GONE);
                toggles.startAnimation(Ngilang);
            }
        };

        // receiver untuk menampilkan konten mic 19
        onReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent arg1) {
                toggles.setVisibility(toggles.VISIBLE);
                toggles.startAnimation(Nongol);
            }
        };

        // filter broadcast untuk mic 19
        IntentFilter matiSemuaTampil19 = new IntentFilter("MIC.19.OFF");
        IntentFilter nyalaSemuaTampil19 = new IntentFilter("MIC.19.ON");
        // Action strings must match exactly what Button sends. Each construction registers a new
        // pair of receivers on the given context.
        context.registerReceiver(offReceiver, matiSemuaTampil19);
        context.registerReceiver(onReceiver, nyalaSemuaTampil19);
    }

    // Out of the window the panel lets go of its receivers, and takes them back on its return.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (detached) {
            getContext().registerReceiver(offReceiver, new IntentFilter("MIC.19.OFF"));
            getContext().registerReceiver(onReceiver, new IntentFilter("MIC.19.ON"));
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

    // fungsi untuk mengambil resource id berdasarkan nama dan tipe
    public int ramsiID(String name, String tipe){
        return getContext().getResources().getIdentifier(name, tipe, getContext().getPackageName());
    }
}
