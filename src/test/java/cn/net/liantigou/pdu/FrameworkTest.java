package cn.net.liantigou.pdu;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;
import cn.net.solnoza.study.TestEnv;
import cn.net.solnoza.study.pdu.utils.BaseUnit;
import cn.net.solnoza.study.units.portal.Portal;
import cn.net.solnoza.study.units.portal.page.PortalActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules every page rests on: data-pool paths, commands, unit resolution and Api's errors.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
    }

    @Test
    public void dataPoolPathsAndTemplates() {
        Pdu.dp.set("p.user.profile", JSONObject.parseObject("{\"nickname\":\"Ann\",\"n\":3}"));
        assertEquals("Ann", Pdu.dp.get("p.user.profile.nickname"));
        assertEquals("3", Pdu.dp.get("p.user.profile.n"));
        // A path that runs past a string value, or that names nothing, yields an empty string, not
        // null.
        assertEquals("", Pdu.dp.get("p.user.profile.nickname.x"));
        assertEquals("", Pdu.dp.get("c.nothing"));
        // A path to an object gives null from getJsonArray rather than converting it.
        assertNull(Pdu.dp.getJsonArray("p.user.profile"));
        assertEquals("Ann", Pdu.dp.getJsonObject("p.user.profile").getString("nickname"));
        // Each {path} is replaced by its value, and a path with no value becomes empty.
        assertEquals("hi Ann, !", Pdu.dp.str("hi {p.user.profile.nickname}, {p.none}!"));
    }

    @Test
    public void updateNodeReturnsANewTextAndLeavesThePoolAlone() {
        String out = Pdu.dp.updateNode("{\"unitKey\":\"x\"}", "options.constructParam.wv", "{\"url\":\"u\"}");
        assertEquals("u", JSONObject.parseObject(out).getJSONObject("options").getJSONObject("constructParam").getJSONObject("wv").getString("url"));
        // Text that is not JSON is treated as an empty object, and the value is stored as a
        // number.
        assertEquals("{\"a\":1}", Pdu.dp.updateNode("not json", "a", 1));
        // updateNode only returned text; nothing under options went into the pool.
        assertEquals("", Pdu.dp.get("options"));
    }

    @Test
    public void commandsDispatchByType() {
        PortalActivity page = TestEnv.launch(PortalActivity.class, new Intent().putExtra("unit", new Portal()));
        Pdu.cmd.run(page, "", "{\"unitKey\":\"portal\"}");
        Pdu.cmd.run(page, "noSuchVerb", "{}");
        // An empty command type and an unknown one both start no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Pdu.cmd.run(page, "openUnit", "{\"unitKey\":\"no_such_unit\"}");
        // An unknown unit key shows a toast instead of opening anything.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        Pdu.cmd.run(page, "openUnit", "{\"unitKey\":\"portal\",\"options\":{\"constructParam\":{\"no\":\"7\"}}}");
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaseUnit unit = i.getParcelableExtra("unit");
        assertEquals(PortalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("portal", unit.unitKey);
        // constructParam reaches the unit as the JSON text of options.constructParam.
        assertEquals("{\"no\":\"7\"}", unit.constructParam);
        // Opening a unit clears the task, so the new page replaces the back stack.
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        Pdu.cmd.run(page, "closeUnit", "{}");
        assertTrue(page.isFinishing());
    }

    private String[] call(String base) throws Exception {
        Api.BASE = base;
        // Slot 0 gets the response and slot 1 the error message; waitFor returns once either is
        // set.
        final String[] got = new String[2];
        new Api("portal", "init", "{}", new ApiCallBack() {
            @Override
            public void onResponse(String response, boolean ok) {
                got[0] = response;
            }

            @Override
            public void onError(String msg) {
                got[1] = msg;
            }
        }).request();
        TestEnv.waitFor(() -> got[0] != null || got[1] != null);
        return got;
    }

    @Test
    public void apiRepliesFeedThePoolAndFailuresGoToOnError() throws Exception {
        String[] ok = call(StandInServer.BASE);
        assertTrue(ok[0].contains("\"s\":true"));
        assertTrue(Pdu.dp.get("c.app.logo").endsWith("logo.png"));

        // A connection that fails never reaches onResponse.
        assertNull(call("http://127.0.0.1:9")[0]);

        // Port 0 lets the system pick a free port; the handler answers 200 with a four-byte body
        // that is not JSON.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 4);
            ex.getResponseBody().write("oops".getBytes());
            ex.close();
        });
        html.start();
        try {
            String[] bad = call("http://127.0.0.1:" + html.getAddress().getPort());
            assertNull(bad[0]);
            // A 200 reply whose body is not JSON still goes to onError.
            assertTrue(bad[1] != null);
        } finally {
            // Stopped in finally so the server closes even when an assertion fails.
            html.stop(0);
        }
    }
}
