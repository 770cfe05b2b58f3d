package custominterfaces;

/**
 * Retry action of a Utils snackbar; i is the code the snackbar was shown with.
 */
public interface SnakeBarActionListnerTaf {
    void SnakeBarClickAction(int i);
}
