/*
 * Holds the list of report reasons, each pairing a numeric id with a display title, on top of
 * msgcode and message.
 */
package apppojo;

import java.util.List;

/**
 * Reply of post/getspamreason/: msgcode, message and the reasons in spamReasonList.
 */
public class SpamReasonModel extends SimpleMsgModel {

    private List<SpamReasonList> spamReasonList;

    public List<SpamReasonList> getSpamReasonList() { return spamReasonList; }

    public static class SpamReasonList {
        private int spamReasonId;
        private String spamTitle;

        public int getSpamReasonId() { return spamReasonId; }
        public String getSpamTitle() { return spamTitle; }
    }
}
