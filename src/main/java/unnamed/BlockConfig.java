package unnamed;

import java.util.List;

/** The settings section of blocked authors. */
public class BlockConfig {
    private List<String> blocked;

    public List<String> getBlocked() {
        return blocked;
    }
}
