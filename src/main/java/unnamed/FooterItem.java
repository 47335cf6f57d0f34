package unnamed;

/** The video card's closing entry: swiping past it opens the player. */
public class FooterItem {
}
