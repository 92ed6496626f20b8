package com.kwai.infm.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.kwai.infm.Adapter.MenuAdapter;
import com.kwai.infm.Fragment.FragmentProfit;
import com.kwai.infm.Fragment.GroupFragment;
import com.kwai.infm.Fragment.HistoryFragment;
import com.kwai.infm.Fragment.NotificationFragment;
import com.kwai.infm.Fragment.RecahrgeFragment;
import com.kwai.infm.Fragment.ReferalFragent;
import com.kwai.infm.Helper.AppUtils;
import com.kwai.infm.R;

import java.util.ArrayList;
import java.util.Arrays;

import nl.psdcompany.duonavigationdrawer.views.DuoMenuView;

public class MainActivity extends BasicActivity implements DuoMenuView.OnMenuClickListener {
    private MenuAdapter mMenuAdapter;
    private ArrayList<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so anything it starts already sees these values.
        AppUtils.appurl = MainString();
        AppUtils.bannerid = getString(R.string.banner_id);
        AppUtils.intrestid = getString(R.string.interstitial_id);
        // BasicActivity looks up the toolbar, so the layout is set first.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        // Menu positions follow the order of menu_options; the switch below relies on that order.
        mTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.menu_options)));
        mMenuAdapter = new MenuAdapter(mTitles);
        DuoMenuView duoMenuView = findViewById(R.id.menu);
        duoMenuView.setOnMenuClickListener(this);
        duoMenuView.setAdapter(mMenuAdapter);

        AppUtils.InterstitialAds(this, AppUtils.intrestid);
    }

    /**
     * Positions 0 to 4 pick fixed screens, and any other position shows notifications.
     */
    @Override
    public void onOptionClicked(int position, Object objectClicked) {
        // The title comes from the same array, so position 2 gives "Recharge".
        setTitle(mTitles.get(position));
        mMenuAdapter.setViewSelected(position, true);
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new FragmentProfit();
                break;
            case 1:
                fragment = new GroupFragment();
                break;
            case 2:
                fragment = new RecahrgeFragment();
                break;
            case 3:
                fragment = new ReferalFragent();
                break;
            case 4:
                fragment = new HistoryFragment();
                break;
            default:
                fragment = new NotificationFragment();
                break;
        }
        // Nothing is added to the back stack, so Back does not return to the previous screen. No
        // screen shows until an option is chosen.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
