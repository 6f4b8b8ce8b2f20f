/*
 * Part of the stand-in of the app's HTTP server: a group of paths of one part of the app.
 * Each group is listed in all() and registers its handlers on the server.
 */
package standin;

import java.util.Arrays;
import java.util.List;

public interface PathGroup {

    void register(StandInServer server);

    static List<PathGroup> all() {
        return Arrays.<PathGroup>asList(new LoginPaths(), new SkillMainPaths(), new HomePaths(), new FeedPaths(),
                new DiaryPaths(), new BossPaths(), new MinePaths(), new MyProjectsPaths(), new WorkerWalletPaths(),
                new SystemPaths());
    }
}
