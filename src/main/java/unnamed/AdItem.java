package unnamed;

/** A place in a feed list that shows one of the loaded feed ads. */
public class AdItem {
}
