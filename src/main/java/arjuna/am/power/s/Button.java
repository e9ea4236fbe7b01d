package arjuna.am.power.s;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Toggle for mic 19. On every click it keeps three things in step: its selected state, the
 * MIC.19.ON/OFF broadcast and the stored flag.
 */
public class Button extends ImageView {

    public Button(Context context, AttributeSet attr) {
        super(context, attr);
        // Runs before this view has any children, so it can only find the view itself. The layout
        // must give this view the id button19, or Toggle19 is null.
        ImageView Toggle19 = (ImageView) findViewById(ramsiID("button19", "id"));
        Toggle19.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));

        // fungsi shared preferences untuk membaca status button
        SharedPreferences preferences = context.getSharedPreferences("MICOFF19", Context.MODE_PRIVATE);
        // The stored flag is inverted: true means OFF. With nothing saved, the default false makes
        // the button start selected.
        boolean off = preferences.getBoolean("MICON19", false);

        // jika status "ON" maka button terpilih (selected)
        if(!off){
            Toggle19.setSelected(true);
        }else{
            // jika status "OFF" maka button tidak terpilih
            Toggle19.setSelected(false);
        }

        // listener toggle mic 19
        Toggle19.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // kondisi ketika button dalam status terpilih
                if (view.isSelected()) {
                    // The broadcast goes out before the flag is saved. Content reacts to the
                    // broadcast, not to the stored value.
                    view.setSelected(false);
                    Intent pindah1 = new Intent();
                    pindah1.setAction("MIC.19.OFF");
                    context.sendBroadcast(pindah1);

                    // simpan status OFF pada shared preferences
                    SharedPreferences preferences = context.getSharedPreferences("MICOFF19", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ubah1 = preferences.edit();
                    ubah1.putBoolean("MICON19", true);
                    // commit writes synchronously, so the flag is on disk before the click
                    // returns.
                    ubah1.commit();
                } else {
                    // kondisi ketika button tidak terpilih
                    view.setSelected(true);
                    Intent pindah1 = new Intent();
                    pindah1.setAction("MIC.19.ON");
                    context.sendBroadcast(pindah1);

                    // simpan status ON pada shared preferences
                    SharedPreferences preferences = context.getSharedPreferences("MICOFF19", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ubah1 = preferences.edit();
                    ubah1.putBoolean("MICON19", false);
                    ubah1.commit();
                }
            }
        });
    }
    // fungsi untuk mengambil resource id berdasarkan nama dan tipe
    public int ramsiID(String name, String tipe){
        // Looks resources up by name instead of through R. Returns 0 when no resource matches.
        return getContext().getResources().getIdentifier(name, tipe, getContext().getPackageName());
    }
}
