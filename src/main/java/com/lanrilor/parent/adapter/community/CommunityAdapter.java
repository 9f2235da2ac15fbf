/*
 * Renders community posts in three layouts picked by each item's type: 0 for text only, 1 for a
 * picture grid and 2 for a single picture. The picture binders fill their image views and then
 * call bindCommonData, which fills the parts all layouts share. These are author, time, expandable
 * body, address, a delete link on the user's own posts, avatar, like label, likers strip and the
 * nested comment list. Delete, like and comment clicks go to the optional CallBack with the post's
 * data index, computed at click time as adapter position minus headerNum.
 */
package com.lanrilor.parent.adapter.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.activity.other.LookPicActivity;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.model.community.CommunityModel;
import com.lanrilor.parent.util.ListUtils;
import com.lanrilor.parent.util.StringUtils;
import com.lanrilor.parent.view.CommunityImageView;
import com.lanrilor.parent.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseMultiItemQuickAdapter<CommunityModel, com.chad.library.adapter.base.BaseViewHolder> {
    private Context context;
    /**
     * Delete, like and post-level comment clicks do nothing while this is null.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Count of rows placed before the posts; with headerNum 1, a post at adapter position 3 is
     * reported as index 2.
     */
    private int headerNum = 0;

    public void setHeaderNum(int headerNum) {
        this.headerNum = headerNum;
    }
    public CommunityAdapter(List<CommunityModel> data, Context context) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_community_text);
        addItemType(1, R.layout.item_community_common);
        addItemType(2, R.layout.item_community_one_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityModel item) {
        // BaseMultiItemQuickAdapter takes the view type from the item's type; a type other than 0,
        // 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                bindCommonData(helper, item);
                break;
            case 1:
                bindMorePicData(helper, item);
                break;
            case 2:
                bindOnePicData(helper, item);
                break;
        }
    }

    private void bindOnePicData(BaseViewHolder holder, CommunityModel model) {
        CommunityImageView imageView = holder.getView(R.id.img_pic);
        if (model.getImages() != null && model.getImages().size() > 0) {
            Glide.with(context)
                    .load(model.getImages().get(0))
                    .placeholder(R.color.colorEEE)
                    .error(R.color.colorEEE)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
            // The viewer gets a one-element list holding only the first image, starting at 0.
            imageView.setOnClickListener(v -> {
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(model.getImages().get(0));
                Intent intent = new Intent(context,LookPicActivity.class);
                intent.putExtra("startPos",0);
                intent.putStringArrayListExtra("imgUrls",imgs);
                context.startActivity(intent);
            });
        } else {
            // Hidden when images are null or empty, so a recycled row does not keep an earlier
            // post's picture.
            imageView.setVisibility(View.GONE);
        }
        bindCommonData(holder,model);
    }

    private void bindMorePicData(BaseViewHolder holder, CommunityModel model) {
        RecyclerView recyclerView = holder.getView(R.id.recycer_img);
        if (model.getImages() != null && model.getImages().size() != 0) {
            // One picture uses two columns, so it takes half the width; any larger count uses
            // three, e.g. five pictures fill one row of three and a second row of two.
            recyclerView.setLayoutManager(new GridLayoutManager(context, model.getImages().size() == 1 ? 2 : 3));
            // A new ChosePicAdapter is built on every bind with delete hidden, so pictures in a
            // post can only be viewed.
            recyclerView.setAdapter(new ChosePicAdapter(model.getImages(), context,false));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        bindCommonData(holder,model);
    }

    private void bindCommonData(BaseViewHolder holder, CommunityModel item) {
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_time, item.getIntime());
        ExpandableTextView expandableTextView = holder.getView(R.id.tv_content);
        // The listener writes the expanded state back into the item, and the next call restores
        // it, so a recycled view shows each post as the user left it.
        expandableTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                item.setExpanded(isExpanded);
            }
        });
        expandableTextView.setmCollapsed(item.isExpanded());
        expandableTextView.setText(StringUtils.unicode2String(item.getBody()));
        TextView tv_pos = holder.getView(R.id.tv_pos);
        ImageView iv_pos = holder.getView(R.id.iv_pos);
        if (TextUtils.isEmpty(item.getAddress())) {
            tv_pos.setVisibility(View.GONE);
            iv_pos.setVisibility(View.GONE);
        } else {
            tv_pos.setVisibility(View.VISIBLE);
            iv_pos.setVisibility(View.VISIBLE);
            tv_pos.setText(item.getAddress());
        }
        TextView delete = holder.getView(R.id.tv_class);
        // The delete link appears only on posts whose user id equals the logged-in user's id.
        if(UserRequest.getInstance().getUser().getUserId()==item.getUserId()){
            delete.setText("删除");
            delete.setVisibility(View.VISIBLE);
        }else{
            delete.setVisibility(View.GONE);
        }
        // The listener is set on every row, but a GONE view takes no clicks, so only the user's
        // own posts can trigger delete.
        holder.getView(R.id.tv_class).setOnClickListener(view -> {
            if(callBack!=null){
                callBack.delete(item.getId(),holder.getAdapterPosition()-headerNum);
            }
        });
        ImageView imageView = holder.getView(R.id.img_head);
        ImageView teacher = holder.getView(R.id.imd_teacher);
        teacher.setVisibility(item.isTeacher() ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(item.getHeadImg())
                .placeholder(R.mipmap.ic_man)
                .error(R.mipmap.ic_man)
                .into(imageView);
        TextView zan = holder.getView(R.id.zan);
        // The label follows isFabulous; the like click only reports to CallBack, so the label
        // changes when this item is bound again.
        zan.setText(item.isFabulous() ? "取消" : "赞");
        holder.getView(R.id.like).setOnClickListener(v -> {
            if(callBack!=null){
                callBack.fabulous(item.getId(),holder.getAdapterPosition()-headerNum);
            }
        });
        holder.getView(R.id.comment).setOnClickListener(v -> {
            if(callBack!=null){
                // A post-level comment passes a null comment and type 1, while a tap on a comment
                // row passes that comment and type 2.
                callBack.comment(null,holder.getAdapterPosition()-headerNum,1);
            }
        });

        RecyclerView recyclerLike = holder.getView(R.id.recycer_likr);
        if (item.getFabulousUser() != null && item.getFabulousUser().size() != 0) {
            // ChipsLayoutManager lays the liker entries out along lines and wraps them.
            recyclerLike.setLayoutManager(ChipsLayoutManager.newBuilder(context).build());
            recyclerLike.setAdapter(new LikePeopleAdapter(item.getFabulousUser()));
            recyclerLike.setVisibility(View.VISIBLE);
        } else {
            recyclerLike.setVisibility(View.GONE);
        }
        RecyclerView recyclerComment = holder.getView(R.id.recycer_comment);
        if (item.getComment() != null && item.getComment().size() != 0) {
            recyclerComment.setLayoutManager(new LinearLayoutManager(context));
            // Every comment row's click reads the post row's position at that moment, since a
            // deletion above moves the row without binding it again.
            recyclerComment.setAdapter(new CommentAdapter(item.getComment(),holder));
            recyclerComment.setVisibility(View.VISIBLE);
        } else {
            recyclerComment.setVisibility(View.GONE);
        }
        View botton = holder.getView(R.id.layout_botton);
        // The bottom block is hidden only when both comments and likers are empty.
        if(ListUtils.isEmpty(item.getComment())&&ListUtils.isEmpty(item.getFabulousUser())){
            botton.setVisibility(View.GONE);
        }else{
            botton.setVisibility(View.VISIBLE);
        }
        View lingdig = holder.getView(R.id.lin_dig);
        // The divider shows only when both comments and likers have entries.
        if(ListUtils.isEmpty(item.getComment())||ListUtils.isEmpty(item.getFabulousUser())){
            lingdig.setVisibility(View.GONE);
        }else{
            lingdig.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An inner class, so it reads the outer callBack and headerNum; post is the holder of the row
     * that owns these comments.
     */
    class CommentAdapter extends BaseQuickAdapter<CommunityModel.Comment, BaseViewHolder> {
        BaseViewHolder post;
        public CommentAdapter(@Nullable List<CommunityModel.Comment> data, BaseViewHolder post) {
            super(R.layout.item_community_comment, data);
            this.post = post;
        }
        @Override
        protected void convert(BaseViewHolder helper, final CommunityModel.Comment item) {
            helper.setText(R.id.tv_content, getStr(item));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.comment(item,post.getAdapterPosition()-headerNum,2);

                }
            });
        }

        /**
         * Type 1 yields nickname, colon and content, coloring the nickname and colon. Any other
         * type yields nickname, a two-character separator, the target user, a colon and the
         * content. It colors the nickname, then the target user with its colon. For nickname "Ann"
         * and target "Bo", the spans cover 0 to 3 and 5 to 8, that is "Ann" and "Bo:". These
         * offsets hold only while the separator is two characters long.
         */
        private SpannableString getStr(CommunityModel.Comment item) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String content = StringUtils.unicode2String(item.getComment());
            if (item.getType() == 1) {
                SpannableString spannableString = new SpannableString(item.getNickName() + ":" + content);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0056A0")), 0, item.getNickName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            } else {
                SpannableString spannableString = new SpannableString(item.getNickName() + "回复" + item.getCommentUser() + ":" + content);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0056A0")), 0, item.getNickName().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0056A0")), item.getNickName().length()+2, item.getNickName().length() + 3 + item.getCommentUser().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        }
    }

    /**
     * pos is the post's index in the data, not its adapter position. The comment type is 1 from
     * the post's comment button, where data is null, and 2 from a comment row, where data is that
     * comment.
     */
    public interface CallBack{
        void fabulous(int id,int pos);
        void delete(int id,int pos);
        void comment(CommunityModel.Comment data,int pos,int type);
    }
}
