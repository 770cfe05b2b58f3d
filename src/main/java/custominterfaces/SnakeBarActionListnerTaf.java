package custominterfaces;

/**
 * Retry action of a Utils snackbar; code is the code the snackbar was shown with.
 */
public interface SnakeBarActionListnerTaf {
    void SnakeBarClickAction(int code);
}
