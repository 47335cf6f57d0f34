package unnamed;

/** The video card's "more" entry, shown when it has no videos left. */
public class MoreItem {
}
