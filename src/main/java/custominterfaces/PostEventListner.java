package custominterfaces;

/**
 * Told by Utils when a post request ends: action names it ("view", "favourite"...), result holds
 * the server message.
 */
public interface PostEventListner {
    void PostActionReciver(int position, String action, boolean isSuccess, String result);
}
