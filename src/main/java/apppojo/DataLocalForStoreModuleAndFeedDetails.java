package apppojo;

/**
 * Module and feed details; only named as a field type so far.
 */
public class DataLocalForStoreModuleAndFeedDetails {
}
