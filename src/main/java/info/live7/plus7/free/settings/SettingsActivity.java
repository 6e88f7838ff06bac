/*
 * Shows the stored time-zone label in a settings row and lets the user change it through
 * SelectTimeZonesDialog. onCreate binds the views with ButterKnife, sets up the toolbar with a
 * back icon and fills the row from LivePlusPrefStore. Tapping the row starts the dialog for a
 * result with request code 1. A RESULT_OK return reads the store again, so the row shows the zone
 * the dialog saved.
 */
package info.live7.plus7.free.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import info.live7.plus7.free.R;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.utility.Util;

/**
 * Shows the time zone the match times use, and opens SelectTimeZonesDialog to change it.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener, Util.NavigationOnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before setContentView and
     * bind have run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time_zone_row)
    LinearLayout timeZoneRow;
    @BindView(R.id.time_zone_text)
    TextView timeZoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // Passing this as the listener routes the back icon to setNavigationOnClickListener, which
        // finishes the screen.
        Util.manipulateToolbar(this, toolbar, R.drawable.ic_stat_arrow_back, this, true);
        timeZoneRow.setOnClickListener(this);
        showTimeZone();
    }

    private void showTimeZone() {
        // SelectTimeZonesDialog's adapter saves the chosen zone's text under this key.
        String text = new LivePlusPrefStore(this).getPreferenceValue("time_zone_text");
        // getPreferenceValue gives "" for a key never stored, so a first visit shows the fixed
        // prompt instead of a blank row.
        timeZoneText.setText(text.isEmpty() ? "أختار المنطقة الزمنية" : text);
    }

    @Override
    public void onClick(View v) {
        // Request code 1 is the one onActivityResult checks; changing one means changing the
        // other.
        startActivityForResult(new Intent(this, SelectTimeZonesDialog.class), 1);
        overridePendingTransition(R.anim.push_up_enter, R.anim.push_up_exit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog leaves the row as it was; only RESULT_OK re-reads the store.
        if (requestCode == 1 && resultCode == RESULT_OK)
            showTimeZone();
    }

    @Override
    public void setNavigationOnClickListener() {
        finish();
    }
}
