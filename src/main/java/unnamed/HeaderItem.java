package unnamed;

/** The video card's leading entry. */
public class HeaderItem {
}
