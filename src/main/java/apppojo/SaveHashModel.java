package apppojo;

/**
 * Reply of post/submitspam/: msgcode and message.
 */
public class SaveHashModel {

    private int msgcode;
    private String message;

    public int getMsgcode() { return msgcode; }
    public String getMessage() { return message; }
}
