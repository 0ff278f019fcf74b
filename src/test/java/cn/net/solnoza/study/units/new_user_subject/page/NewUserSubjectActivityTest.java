/*
 * Robolectric tests for the new-user subject page, reached as a tourist from the portal's try link
 * or opened as a unit after UserFlow.login(). The tests change the area and exam group through
 * child list pages, flip subject switches, then press back. With changes, back saves the setting
 * to StandInServer's user store and to the Pdu data pool, then routes to MainPage's home unit.
 * Back only closes the page when nothing changed, when no data arrived, or when the area is
 * outside the tree; with no subject open it refuses with a toast.
 */
package cn.net.solnoza.study.units.new_user_subject.page;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.net.liantigou.pdu.Pdu;
import cn.net.solnoza.study.R;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.UserFlow;
import cn.net.solnoza.study.container.MainPage;
import standin.StandInServer;

import static cn.net.solnoza.study.UserFlow.click;
import static cn.net.solnoza.study.UserFlow.next;
import static cn.net.solnoza.study.UserFlow.see;
import static cn.net.solnoza.study.UserFlow.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewUserSubjectActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from TestEnv's reset state rather than from
        // what an earlier test left behind.
        TestEnv.reset();
    }

    /**
     * A tourist from the portal's try link lands here.
     */
    private NewUserSubjectActivity asTourist() throws Exception {
        // MainPage's first started activity is the portal; its try link leads here, and seeing a
        // subject name confirms the page's data has loaded.
        TestEnv.launch(MainPage.class, new Intent());
        Activity portal = next();
        see(portal, "先随便看看");
        click(portal.findViewById(R.id.tv_user_try));
        NewUserSubjectActivity page = (NewUserSubjectActivity) next();
        see(page, "申论");
        return page;
    }

    /**
     * Joins the keys of open subjects in adapter order with spaces, e.g. xc and sl open gives "xc
     * sl"; trim drops the trailing space, and an empty string means none are open.
     */
    private String on(NewUserSubjectActivity page) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < page.adapter.getData().size(); i++) {
            sb.append(page.adapter.getData().get(i).isOpen ? page.adapter.getData().get(i).key + " " : "");
        }
        return sb.toString().trim();
    }

    private void tapRow(ListView list, int position) {
        // The row view comes from the adapter's getView, and the position is passed as both
        // position and id, so the item click listener fires without laying out the list.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void groupAreaAndSwitchesAreSavedOnBack() throws Exception {
        NewUserSubjectActivity page = asTourist();
        // A fresh tourist starts in the 公务员考试 group with xc and sl open.
        assertEquals("公务员考试", page.tvExamValue.getText().toString());
        assertEquals("xc sl", on(page));

        click(page.llCity);
        Activity areas = next();
        tapRow((ListView) areas.findViewById(R.id.listView), 1);
        // Tapping a row makes the area page close by itself; the subject page reads the new city
        // only after it resumes.
        TestEnv.waitFor(areas::isFinishing);
        UserFlow.resume(page);
        assertEquals("上海", page.tvCityValue.getText().toString());

        click(page.llExam);
        Activity groups = next();
        tapRow((ListView) groups.findViewById(R.id.listView), 1);
        assertTrue(groups.isFinishing());
        // Robolectric does not deliver results by itself, so the group page's result is passed in
        // under request code 20; switching group replaces the open subjects with that group's set.
        shadowOf(page).callOnActivityResult(20, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        assertEquals("教师资格证", page.tvExamValue.getText().toString());
        assertEquals("zh", on(page));

        // Measure and layout make the RecyclerView create its children; the switch in child 1
        // turns jy on, giving "zh jy".
        page.rvSubject.measure(0, 0);
        page.rvSubject.layout(0, 0, 480, 800);
        click(page.rvSubject.getChildAt(1).findViewById(R.id.sv));
        assertEquals("zh jy", on(page));

        page.onBackPressed();
        Activity home = next();
        assertEquals("home", ((MainPage) home).baseUnit.unitKey);
        JSONObject setting = StandInServer.store.user().getJSONObject("setting");
        // Saved keys are comma-joined and stored together with the new group and area; the data
        // pool also keeps a subject history under that group's key.
        assertEquals("jszg sh zh,jy", setting.getString("subjectgroup") + " " + setting.getString("area") + " " + setting.getString("s_keys"));
        assertEquals("zh,jy", Pdu.dp.get("p.user.setting.subject_history.jszg.subject"));
    }

    @Test
    public void unchangedSettingsJustClose() throws Exception {
        UserFlow.login();
        NewUserSubjectActivity page = (NewUserSubjectActivity) UserFlow.open("new_user_subject");
        see(page, "申论");
        assertEquals("北京", page.tvCityValue.getText().toString());
        page.onBackPressed();
        // Unchanged settings finish the page without starting any other activity.
        assertTrue(page.isFinishing());
        assertNull(TestEnv.next());
    }

    @Test
    public void backBeforeTheDataCameOrWithAnAreaOutsideTheTreeJustCloses() throws Exception {
        UserFlow.login();
        // With StandInServer stopped, the page never gets its data, yet back still closes it.
        StandInServer.stop();
        NewUserSubjectActivity page = (NewUserSubjectActivity) UserFlow.open("new_user_subject");
        page.onBackPressed();
        assertTrue(page.isFinishing());

        StandInServer.start();
        // "gz" is not in the area tree, so back closes the page even after the data has loaded.
        StandInServer.store.user().getJSONObject("setting").put("area", "gz");
        UserFlow.login();
        NewUserSubjectActivity again = (NewUserSubjectActivity) UserFlow.open("new_user_subject");
        see(again, "申论");
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void anotherGroupWithTheSameSubjectsIsSaved() throws Exception {
        JSONObject p = StandInServer.store.data.getJSONObject("p");
        // The new sydw group is the third row in the list and has the same subject keys xc and sl,
        // so only the group differs.
        p.getJSONObject("subjectgroup").getJSONArray("subjectgroup").add(JSON.parseObject("{\"key\":\"sydw\",\"name\":\"事业单位\",\"area\":[\"bj\"]}"));
        p.getJSONObject("subject").put("sydw", JSON.parseArray("[{\"key\":\"xc\",\"name\":\"行测\"},{\"key\":\"sl\",\"name\":\"申论\"}]"));
        UserFlow.login();
        NewUserSubjectActivity page = (NewUserSubjectActivity) UserFlow.open("new_user_subject");
        see(page, "申论");
        click(page.llExam);
        Activity groups = next();
        tapRow((ListView) groups.findViewById(R.id.listView), 2);
        shadowOf(page).callOnActivityResult(20, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        assertEquals("xc sl", on(page));
        page.onBackPressed();
        // The save happens asynchronously, so the test polls the store until subjectgroup becomes
        // sydw.
        TestEnv.waitFor(() -> "sydw".equals(StandInServer.store.user().getJSONObject("setting").getString("subjectgroup")));
    }

    @Test
    public void noSubjectGetsTheServerMessage() throws Exception {
        NewUserSubjectActivity page = asTourist();
        for (int i = 0; i < page.adapter.getData().size(); i++) {
            // Turns every switch off behind the UI's back; back must then show the toast, keep the
            // page open and leave s_keys empty.
            page.adapter.getData().get(i).isOpen = false;
        }
        page.onBackPressed();
        toast("请至少选择一个科目");
        assertFalse(page.isFinishing());
        assertEquals("", StandInServer.store.user().getJSONObject("setting").getString("s_keys"));
    }
}
