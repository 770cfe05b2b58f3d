package apppojo;

/**
 * Like/comment view data; only named as a field type so far.
 */
public class DataLocalForLikeCommentView {
}
