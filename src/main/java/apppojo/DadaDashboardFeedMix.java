/*
 * Holds one page of the posts reply: msgcode and message come from SimpleMsgModel, and each
 * element of dashboardList is one post. The grid fragment appends these posts to its list and
 * keeps each post's updatedUnixDate to build the next page's cursor. It then passes the same post
 * objects to the player activity as a serializable extra.
 */
package apppojo;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of post/getalldashboarddata/: msgcode, message and the posts in dashboardList.
 */
public class DadaDashboardFeedMix extends SimpleMsgModel {

    /**
     * This can be null when the reply omits it. The grid fragment calls size() on it after msgcode
     * 1, and the exception that would throw goes to its error handling.
     */
    private List<DashboardList> dashboardList;

    public List<DashboardList> getDashboardList() { return dashboardList; }

    /**
     * One post. Serializable, so a loaded list can be handed to the paged player. The flags
     * hold 1 for yes.
     */
    public static class DashboardList implements Serializable {
        private int moduleDataId;
        private String userId;
        private String text;
        private String file;
        private String image;
        private int likeCount;
        private int isYouLiked;
        private int is_favuorite;
        private int commentCount;
        private int isYouCommented;
        private int share_count;
        private int visitCount;
        private int music_data_id;
        private String music_url;
        /**
         * This is the source of the paging cursor. The grid keeps every loaded post's value and
         * sends the smallest as lastUnixDate for the next page, so dates 500, 300 and 400 give
         * 300.
         */
        private long updatedUnixDate;

        public int getModuleDataId() { return moduleDataId; }
        public String getUserId() { return userId; }
        public String getText() { return text; }
        public String getFile() { return file; }
        public String getImage() { return image; }
        public int getLikeCount() { return likeCount; }
        /**
         * The setters change a loaded post in place. The player works on its own copy, because the
         * list reaches it serialized in an intent extra.
         */
        public void setLikeCount(int likeCount) { this.likeCount = likeCount; }
        public int getIsYouLiked() { return isYouLiked; }
        public void setIsYouLiked(int isYouLiked) { this.isYouLiked = isYouLiked; }
        public int getIs_favuorite() { return is_favuorite; }
        public void setIs_favuorite(int is_favuorite) { this.is_favuorite = is_favuorite; }
        public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
        public void setIsYouCommented(int isYouCommented) { this.isYouCommented = isYouCommented; }
        public int getShare_count() { return share_count; }
        public void setShare_count(int share_count) { this.share_count = share_count; }
        public int getVisitCount() { return visitCount; }
        public void setVisitCount(int visitCount) { this.visitCount = visitCount; }
        public int getMusic_data_id() { return music_data_id; }
        public String getMusic_url() { return music_url; }
        public long getUpdatedUnixDate() { return updatedUnixDate; }
    }
}
