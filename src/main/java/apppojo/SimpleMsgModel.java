package apppojo;

/**
 * Plain reply: msgcode and message.
 */
public class SimpleMsgModel {

    private int msgcode;
    private String message;

    public int getMsgcode() { return msgcode; }
    public String getMessage() { return message; }
}
