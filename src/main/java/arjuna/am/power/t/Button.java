package arjuna.am.power.t;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Toggle for mic 20. On every click it keeps three things in step: its selected state, the
 * MIC.20.ON/OFF broadcast and the stored flag.
 */
public class Button extends ImageView {

    public Button(Context context, AttributeSet attr) {
        super(context, attr);
        // Runs before this view has any children, so it can only find the view itself. The layout
        // must give this view the id button20, or Toggle20 is null.
        ImageView Toggle20 = (ImageView) findViewById(ramsiID("button20", "id"));
        Toggle20.setImageResource(ramsiID("a2m_icon_tombol", "drawable"));

        // fungsi shared preferences untuk membaca status button
        SharedPreferences preferences = context.getSharedPreferences("MICOFF20", Context.MODE_PRIVATE);
        // The stored flag is inverted: true means OFF. With nothing saved, the default false makes
        // the button start selected.
        boolean off = preferences.getBoolean("MICON20", false);

        // jika status "ON" maka button terpilih (selected)
        if(!off){
            Toggle20.setSelected(true);
        }else{
            // jika status "OFF" maka button tidak terpilih
            Toggle20.setSelected(false);
        }

        // listener toggle mic 20
        Toggle20.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // kondisi ketika button dalam status terpilih
                if (view.isSelected()) {
                    // The broadcast goes out before the flag is saved. Content reacts to the
                    // broadcast, not to the stored value.
                    view.setSelected(false);
                    Intent pindah2 = new Intent();
                    pindah2.setAction("MIC.20.OFF");
                    context.sendBroadcast(pindah2);

                    // simpan status OFF pada shared preferences
                    SharedPreferences preferences = context.getSharedPreferences("MICOFF20", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ubah2 = preferences.edit();
                    ubah2.putBoolean("MICON20", true);
                    // commit writes synchronously, so the flag is on disk before the click
                    // returns.
                    ubah2.commit();
                } else {
                    // kondisi ketika button tidak terpilih
                    view.setSelected(true);
                    Intent pindah2 = new Intent();
                    pindah2.setAction("MIC.20.ON");
                    context.sendBroadcast(pindah2);

                    // simpan status ON pada shared preferences
                    SharedPreferences preferences = context.getSharedPreferences("MICOFF20", Context.MODE_PRIVATE);
                    SharedPreferences.Editor ubah2 = preferences.edit();
                    ubah2.putBoolean("MICON20", false);
                    ubah2.commit();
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
