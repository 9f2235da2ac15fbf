package com.lanrilor.parent.model.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.model.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One community post with its likes and comments. The item type picks the layout: 0 text only,
 * 1 picture grid, 2 one picture.
 */
public class CommunityModel implements MultiItemEntity {
    private int id;
    private int userId;
    private String nickName;
    private String headImg;
    private String intime;
    private String body;
    private String address;
    private List<String> images;
    private boolean teacher;
    private boolean fabulous;
    private List<FabulousUser> fabulousUser = new ArrayList<>();
    private List<Comment> comment = new ArrayList<>();
    /**
     * Whether the text is shown in full; kept on the client only.
     */
    private transient boolean expanded;

    @Override
    public int getItemType() {
        if (images == null || images.isEmpty()) {
            return 0;
        }
        return images.size() == 1 ? 2 : 1;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIntime() {
        return intime;
    }

    public String getBody() {
        return body;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public boolean isFabulous() {
        return fabulous;
    }

    public List<FabulousUser> getFabulousUser() {
        return fabulousUser;
    }

    /**
     * The comments; callers add the one they just sent to this list.
     */
    public List<Comment> getComment() {
        return comment;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Follows a like or unlike by the logged-in user: flips fabulous and adds the user to, or
     * removes the user from, the likers.
     */
    public void changeFabulous() {
        fabulous = !fabulous;
        UserEntity user = UserRequest.getInstance().getUser();
        if (user == null) {
            return;
        }
        if (fabulousUser == null) {
            fabulousUser = new ArrayList<>();
        }
        if (fabulous) {
            fabulousUser.add(new FabulousUser(user.getUserId(), user.getNickName()));
        } else {
            for (int i = fabulousUser.size() - 1; i >= 0; i--) {
                if (fabulousUser.get(i).userId == user.getUserId()) {
                    fabulousUser.remove(i);
                }
            }
        }
    }

    public static class FabulousUser {
        private int userId;
        private String name;

        public FabulousUser(int userId, String name) {
            this.userId = userId;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * type 1 is a comment on the post; type 2 a reply to commentUser.
     */
    public static class Comment {
        private int id;
        private String nickName;
        private String comment;
        private int type;
        private String commentUser;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getComment() {
            return comment;
        }

        public int getType() {
            return type;
        }

        public String getCommentUser() {
            return commentUser;
        }
    }
}
