/*
 * Tests EffectRepository.init against a local materials server. The catalogue reply is cached by
 * NetworkClient, and its max-age is kept in the net_api_max_age prefs under the URL plus _max_age.
 * Setting the URL plus _now to 0 makes a stored reply count as expired. load runs init on the
 * shared pool and waits for the repository to notify its observers before reading groups. serve
 * swaps in a fresh server with a given catalogue, so a test can tell a cached reply from a fetched
 * one by its group count.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cutout.effects.EffectRepository;
import app.cutout.effects.model.EffectGroups;
import app.editor.task.ExecutorHolder;
import app.home.network.NetworkClient;
import materials.server.MaterialsServer;

/** EffectRepository.init: fetch, cache and max-age. */
@RunWith(RobolectricTestRunner.class)
public class EffectRepositoryTest {
    private static final String URL = "http://s3.materials.example/Material_library/public/V2/FastSquareEditor/getGroupMattingNews";
    private static final String ONE_GROUP = "{\"status\":200,\"data\":[{\"name\":\"Solo\",\"material\":[{\"name\":\"One\",\"data_zip\":\"{host}/files/one.zip\"}]}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is Context.MODE_PRIVATE, which opens the same prefs file the client writes.
     */
    private final SharedPreferences maxAge = app.getSharedPreferences("net_api_max_age", 0);
    private MaterialsServer server;

    @After
    public void tearDown() {
        HomeTestSupport.reset(server);
    }

    /** Serves catalogue as the reply from a fresh server. */
    private void serve(String catalogue) throws Exception {
        // Stops the previous server before the new one takes its place.
        HomeTestSupport.reset(server);
        File root = folder.newFolder();
        Files.write(new File(root, "catalogue.json").toPath(), catalogue.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which host() then reports.
        server = new MaterialsServer(root, 0);
        // The app reads its server address from this system property, so later fetches go to the
        // new server.
        System.setProperty("materials.host", server.host());
    }

    private EffectGroups load() throws Exception {
        EffectRepository repository = EffectRepository.getInstance();
        AtomicBoolean told = new AtomicBoolean();
        // Any notification sets the flag, whatever its argument.
        repository.addObserver((o, arg) -> told.set(true));
        ExecutorHolder.getPool().execute(() -> repository.init(app));
        HomeTestSupport.waitFor(told::get);
        // The repository is shared across loads, so its observers are removed to stop them from
        // piling up.
        repository.deleteObservers();
        return repository.groups;
    }

    @Test
    public void aFetchKeepsTheReplyForItsMaxAge() throws Exception {
        server = HomeTestSupport.startServer();
        // The default server's catalogue yields 3 groups.
        assertEquals(3, load().size());
        assertEquals(NetworkClient.MAX_AGE, maxAge.getLong(URL + "_max_age", -1));
        NetworkClient client = new NetworkClient(app);
        assertNotNull(client.cache.get(client.keyFor(URL)));

        // within the max-age the cached reply is used, whatever the server now says
        serve(ONE_GROUP);
        // Still 3: within the max-age the one-group reply is never fetched.
        assertEquals(3, load().size());

        // past it the server is asked again
        maxAge.edit().putLong(URL + "_now", 0).commit();
        EffectGroups groups = load();
        // Two groups: the built-in group at index 0 and the fetched Solo group at index 1.
        assertEquals(2, groups.size());
        assertEquals("Solo", groups.getGroup(1).name);

        // past it with the server gone, the last cached reply stands in
        HomeTestSupport.reset(server);
        server = null;
        HomeTestSupport.noServer();
        maxAge.edit().putLong(URL + "_now", 0).commit();
        // With no server and an expired max-age, the cached Solo reply is used instead of failing.
        assertEquals("Solo", load().getGroup(1).name);
    }

    @Test
    public void aFailedFirstFetchShowsTheAssetEffectsAndExpiresAtOnce() throws Exception {
        HomeTestSupport.noServer();
        EffectGroups groups = load();
        // Only the built-in group is shown, holding two effects.
        assertEquals(1, groups.size());
        assertEquals(2, groups.getEffects(0).size());
        // A max-age of 0 makes the next init fetch again.
        assertEquals(0, maxAge.getLong(URL + "_max_age", -1));
    }

    @Test
    public void aReplyWithoutGroupsStillShowsTheAssetEffects() throws Exception {
        serve("{\"status\":200,\"data\":[]}");
        EffectGroups groups = load();
        assertEquals(1, groups.size());
        // The built-in group is named Hot and always sits at index 0, even when the reply has no
        // groups.
        assertEquals("Hot", groups.getGroup(0).name);
    }
}
