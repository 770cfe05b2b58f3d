package apppojo;

/**
 * Hashtag list; only its item type is named (as a field type) so far.
 */
public class DataHashtagAsSubCatList {

    public static class HashtagsList {
    }
}
