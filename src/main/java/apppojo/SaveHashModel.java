package apppojo;

/**
 * Reply of post/submitspam/: msgcode and message.
 */
public class SaveHashModel extends SimpleMsgModel {
}
