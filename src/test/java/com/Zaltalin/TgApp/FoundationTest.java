/*
 * Checks what all screens depend on: resources from both R classes, the WSRequest Volley calls and
 * the blocking RestClient, run against a Backend started and stopped around each test. The test
 * itself is the ListenerRequest, so WSRequest's callbacks write the reply, tag or error code into
 * fields, and the tests poll those fields with Screens.idleUntil.
 */
package com.Zaltalin.TgApp;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.Zaltalin.TgApp.LlamadaWSRest.RestClient;
import com.Zaltalin.TgApp.Volley.ListenerRequest;
import com.Zaltalin.TgApp.Volley.WSRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The ground every screen stands on: resources, the Volley requests and RestClient against the backend. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest implements ListenerRequest {

    /**
     * Written by the request callbacks and polled by the tests; each stays null until its callback
     * runs.
     */
    private JSONObject reply;
    private String replyTag;
    private String errorCode;

    @Before
    public void setUp() throws Exception {
        // Only started here; no test needs a handle on it.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void resourcesLoadThroughBothRClasses() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("TgApp", app.getString(R.string.app_name));
        // the library R keeps its own numeric ids, pinned in public.xml
        assertEquals(app.getString(R.string.parse_app_id),
                app.getString(com.Zaltalin.TgApp.libfuncionescomunestg.R.string.parse_app_id));
        assertTrue(app.getResources().getDrawable(R.drawable.ic_launcher, null) != null);
        View splash = LayoutInflater.from(app).inflate(R.layout.splash_screen, null);
        // The splash layout must inflate with its progress bar.
        assertTrue(splash.findViewById(R.id.progressBar_CargaDatos) instanceof ProgressBar);
    }

    @Test
    public void wsRequestReplyComesBackUnderItsTagAndFailureGivesStatus() throws Exception {
        // The server URL comes from resources, so the requests go to the Backend started in setUp.
        String server = RuntimeEnvironment.getApplication().getString(R.string.parse_url_server);
        new WSRequest(this).RequestPOSTJsonObject(server + "classes/_Installation",
                new JSONObject().put("deviceType", "android"), "tagInstall");
        assertTrue(Screens.idleUntil(() -> reply != null, 5000));
        assertEquals("tagInstall", replyTag);
        // The reply arrives under the tag that was passed in, and a new installation gets a
        // non-empty objectId.
        assertTrue(reply.getString("objectId").length() > 0);

        new WSRequest(this).RequestGetJsonObject(server + "classes/_Installation/nothere",
                new JSONObject(), "tagMissing");
        assertTrue(Screens.idleUntil(() -> errorCode != null, 5000));
        // An unknown object id reaches onError with the HTTP status as the code.
        assertEquals("404", errorCode);
    }

    @Test
    public void restClientPostsParamsAndReturnsTheReply() throws Exception {
        String server = RuntimeEnvironment.getApplication().getString(R.string.parse_url_server);
        RestClient client = new RestClient(server + "classes/_Installation", RuntimeEnvironment.getApplication());
        client.addParam("deviceType", "android");
        // executePost blocks and returns the reply body as a string.
        String id = new JSONObject(client.executePost()).getString("objectId");

        // A path the server does not know gives "{}" instead of an exception.
        assertEquals("{}", new RestClient(server + "nothing", RuntimeEnvironment.getApplication()).executePost());
        assertTrue(id.length() > 0);
    }

    @Override
    public void onResponseJSONObject(JSONObject response, String tag) {
        reply = response;
        replyTag = tag;
    }

    @Override
    public void onResponseJSONArray(JSONArray response, String tag) {
    }

    @Override
    public void onError(String response, String code) {
        // Only the code is kept; the tests never check the message text.
        errorCode = code;
    }
}
