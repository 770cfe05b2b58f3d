package custominterfaces;

/**
 * Outcome of the view, follow and delete actions on the post at a list position.
 */
public interface PostActionListenerNewData {
    void PostViewAction(int position, boolean isAction);

    void FollowAction(int position, boolean isAction);

    void DeleteAction(int position, boolean isAction);
}
