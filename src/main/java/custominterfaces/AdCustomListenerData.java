package custominterfaces;

/**
 * Result of a full-screen ad request: id is the caller's request id, value tells what happened
 * (for example AppconstantFtg.AD_LIMIT_REACHED or AD_NO_AD when no ad was shown).
 */
public interface AdCustomListenerData {
    void AdEventListener(int id, int value);
}
