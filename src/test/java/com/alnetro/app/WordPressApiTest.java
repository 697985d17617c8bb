/*
 * Builds the PostsClient service against a LocalServer that serves files under
 * stubs/local/server/data, and reads two pages of category "11" at four posts a page. One server
 * is shared by the whole class and stopped after its tests.
 */
package com.alnetro.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.alnetro.app.api.wordpress.model.Post;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import app.common.core.api.wordpress.first.PostsClient;
import local.server.LocalServer;
import retrofit2.Response;

/** The mub module's Retrofit client reads posts from the WordPress REST API of its base URL. */
@RunWith(RobolectricTestRunner.class)
public class WordPressApiTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer(new File("stubs/local/server/data"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void readsOneCategoryPageByPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the base URL is stored before the service is built
        // below.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("wp_mub_api_base_url", server.baseUrl() + "mub/").commit();
        // The static client is cleared so that getService builds a new one after the base URL is
        // set, instead of reusing one from an earlier test.
        PostsClient.retrofit = null;

        Response<List<Post>> first = PostsClient.getService(context).getPosts(4, 1, "11", null).execute();
        Response<List<Post>> second = PostsClient.getService(context).getPosts(4, 2, "11", null).execute();

        // The category holds six posts: four on page one and two on page two. Page one starts at
        // id 1000, and the second post of page two is 1010.
        assertEquals(4, first.body().size());
        assertEquals(1000, (int) first.body().get(0).id);
        assertEquals("Mub post 1", first.body().get(0).title.rendered);
        assertEquals(2, second.body().size());
        assertEquals(1010, (int) second.body().get(1).id);
    }
}
