/*
 * Hosts the main tabs as fragments of one activity. A tab tap is not handled here but sent as an
 * openUnit command. BaseUnit.open then routes it back to this instance through onNewIntent while
 * alive is set, and show swaps the fragment in. show keeps at most one fragment per tab, tagged
 * with its unit key. It hides the other tabs and recolours the tab labels. onResume takes the
 * reload key that Cmd left when a page closed.
 */
package cn.net.solnoza.study.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.net.liantigou.pdu.Cmd;
import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.pdu.utils.BaseUnitFragment;
import cn.net.solnoza.study.pdu.utils.Style;
import cn.net.solnoza.study.pdu.widget.Alert;

/**
 * The launcher and the host of the four main tabs. Started without a unit it opens the portal;
 * started with a main unit it shows that unit's fragment, adding it the first time.
 */
public class MainPage extends AppCompatActivity {

    /**
     * Read by BaseUnit.open to decide whether a main unit reuses this activity or starts a new
     * one.
     */
    public static boolean alive;

    /**
     * TABS and TAB_IDS are parallel: index i pairs a unit key with its tab view.
     */
    private static final String[] TABS = {"home", "user_course_center", "user_news", "user_center"};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_user_course_center, R.id.tab_user_news, R.id.tab_user_center};

    /**
     * The unit of the tab now shown.
     */
    public BaseUnit baseUnit;

    /**
     * The fragment of a main tab, or null while that tab is not in the app.
     */
    static Fragment tabFragment(String unitKey) {
        switch (unitKey) {
            case "home":
                return new cn.net.solnoza.study.units.home.page.HomeFragment();
            case "user_course_center":
                return new cn.net.solnoza.study.units.user_course_center.page.UserCourseCenterFragment();
            case "user_news":
                return new cn.net.solnoza.study.units.user_news.page.UserNewsFragment();
            case "user_center":
                return new cn.net.solnoza.study.units.user_center.page.UserCenterFragment();
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUnit unit = getIntent().getParcelableExtra("unit");
        if (unit == null) {
            // Without a unit this instance only redirects to the portal and finishes, so it never
            // sets alive.
            Pdu.cmd.run(this, "openUnit", "{\"unitKey\":\"portal\"}");
            finish();
            return;
        }
        alive = true;
        setContentView(R.layout.activity_main_page);
        for (int i = 0; i < TABS.length; i++) {
            final String key = TABS[i];
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going through openUnit lets the tab's unit class set the intent and flags,
                    // which bring it back here through onNewIntent.
                    Pdu.cmd.run(MainPage.this, "openUnit", "{\"unitKey\":\"" + key + "\"}");
                }
            });
        }
        show(unit);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls, such as Cmd's closeUnit lookup of
        // "unit", see the newest unit.
        setIntent(intent);
        BaseUnit unit = intent.getParcelableExtra("unit");
        if (unit != null) {
            show(unit);
        }
    }

    private void show(BaseUnit unit) {
        FragmentManager fm = getSupportFragmentManager();
        // Fragments are tagged with their unit key, so each tab is created once and then reused.
        BaseUnitFragment fragment = (BaseUnitFragment) fm.findFragmentByTag(unit.unitKey);
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment == null) {
            fragment = (BaseUnitFragment) tabFragment(unit.unitKey);
            if (fragment == null) {
                // A key with no fragment shows a message and leaves the current tab and colours as
                // they were.
                Alert.open("暂未开放");
                return;
            }
            fragment.baseUnit = unit;
            ft.add(R.id.main_container, fragment, unit.unitKey);
        } else {
            fragment.baseUnit = unit;
            // Only a tab that is already visible reloads; a hidden tab brought back is shown as it
            // was.
            if (!fragment.isHidden()) {
                fragment.reload(unit.unitKey);
            }
        }
        baseUnit = unit;
        for (int i = 0; i < TABS.length; i++) {
            Fragment other = fm.findFragmentByTag(TABS[i]);
            if (other != null && other != fragment) {
                ft.hide(other);
            }
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(TABS[i].equals(unit.unitKey) ? Style.themeA1 : Style.gray3);
        }
        // Committing now applies the change before show returns; allowing state loss lets it run
        // after the state has been saved.
        ft.show(fragment).commitNowAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is cleared before use, so a page closed with reload triggers one reload of the
        // visible tab.
        if (Cmd.reloadKey != null && baseUnit != null) {
            String key = Cmd.reloadKey;
            Cmd.reloadKey = null;
            BaseUnitFragment shown = (BaseUnitFragment) getSupportFragmentManager().findFragmentByTag(baseUnit.unitKey);
            if (shown != null) {
                shown.reload(key);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an instance that showed a unit clears alive; a redirecting instance that finished
        // in onCreate leaves it as it was.
        if (baseUnit != null) {
            alive = false;
        }
    }
}
