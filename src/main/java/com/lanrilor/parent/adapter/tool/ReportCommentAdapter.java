/*
 * Renders report comments, each with its author, like count, time, head image and a nested list of
 * replies. Every delete, like and reply tap is routed to the host through CallBack. Top-level taps
 * pass type 1 with no child, and reply taps pass type 2 with the tapped reply; both carry the
 * outer row's position. The nested list shows the first two replies until the row's showAll flag
 * is set, and the toggle link flips that flag and rebinds the row, which rebuilds CommentAdapter.
 * With no callback set, every tap is ignored.
 */
package com.lanrilor.parent.adapter.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.model.tool.footprint.ReportCommentModel;

import java.util.List;

public class ReportCommentAdapter extends BaseQuickAdapter<ReportCommentModel, BaseViewHolder> {

    private Context context;
    private CallBack callBack;

    public ReportCommentAdapter(@Nullable List<ReportCommentModel> data, Context context) {
        super(R.layout.item_report_text, data);
        this.context = context;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportCommentModel item) {
        // tv_class acts as the delete control and is visible only on comments whose user id equals
        // the logged-in user's id.
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_likeNum, item.getZanNum() + "")
                .setText(R.id.tv_content, item.getComment())
                .setText(R.id.tv_time, item.getDate())
                .setVisible(R.id.tv_class, item.getUserId() == UserRequest.getInstance().getUser().getUserId());
        ImageView imgHead = helper.getView(R.id.img_head);
        Glide.with(context)
                .load(item.getHead())
                .placeholder(R.mipmap.men)//加载前占位图
                .error(R.mipmap.men)//加载失败显示图片
                .into(imgHead);
        ImageButton imgBtn = helper.getView(R.id.ib_likeNum);
        int iscode = item.isLike() ? R.mipmap.thumb_up : R.mipmap.ic_like;
        imgBtn.setBackgroundResource(iscode);

        TextView showAll = helper.getView(R.id.showAllcomment);
        RecyclerView childCommentRV = helper.getView(R.id.recycer_likr);
        // The position is read when tapped, not at bind time; delete sends it along with the
        // comment id.
        helper.getView(R.id.tv_class).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.delete(item.getActivity_one_comment_id(), helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.ll_like).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.fabulous(null, helper.getAdapterPosition(), 1);
            }
        });

        helper.getView(R.id.ll_toComment).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.comment(null, helper.getAdapterPosition(), 1);
            }
        });


        List<ReportCommentModel.PraiseOneBean> praiseOneBeanList = item.getPraiseOneBeanList();
        // When replies exist the list is shown, and the toggle link appears only above two
        // replies, matching CommentAdapter's two-row collapsed view. Example: 5 replies while
        // collapsed show rows 0 and 1, and the link reads 查看全部5条回复.
        if (praiseOneBeanList != null && praiseOneBeanList.size() >= 1) {
            childCommentRV.setVisibility(View.VISIBLE);
            if (praiseOneBeanList.size() > 2) {
                showAll.setVisibility(View.VISIBLE);
            } else {
                showAll.setVisibility(View.GONE);
            }

            // pos is captured at bind time and used by every reply tap in this row; a rebind after
            // notifyItemChanged refreshes it.
            CommentAdapter adapter = new CommentAdapter(praiseOneBeanList, item.isShowAll(), helper.getAdapterPosition());
            childCommentRV.setLayoutManager(new LinearLayoutManager(context));
            childCommentRV.setAdapter(adapter);

            if (item.isShowAll()) {
                showAll.setText("收起");
            } else {
                showAll.setText("查看全部" + item.getPraiseOneBeanList().size() + "条回复");
            }

            showAll.setOnClickListener(v -> {
                // Flipping the model's flag and rebinding is what expands or collapses the list;
                // the flag lives on the item, so it survives scrolling and recycling.
                item.setShowAll(!item.isShowAll());
                notifyItemChanged(helper.getAdapterPosition());
            });
        } else {
            childCommentRV.setVisibility(View.GONE);
            showAll.setVisibility(View.GONE);
        }

    }

    class CommentAdapter extends BaseQuickAdapter<ReportCommentModel.PraiseOneBean, BaseViewHolder> {
        /**
         * show true lists every reply, while false collapses replies past the first two; pos is
         * the outer comment's position.
         */
        private boolean show;
        int pos;

        public CommentAdapter(@Nullable List<ReportCommentModel.PraiseOneBean> data, boolean show, int pos) {
            super(R.layout.item_report_child_comment, data);
            this.show = show;
            this.pos = pos;
        }

        @Override
        protected void convert(BaseViewHolder helper, ReportCommentModel.PraiseOneBean item) {
            if (show) {
                setVisibility(helper.itemView, true);
            } else {
                // Collapsed mode keeps adapter positions 0 and 1; later rows are shrunk through
                // setVisibility rather than removed from the data.
                if (helper.getAdapterPosition() < 2) {
                    setVisibility(helper.itemView, true);
                } else {
                    setVisibility(helper.itemView, false);
                }
            }

            helper.itemView.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.comment(item, pos, 2);
                }
            });

            helper.getView(R.id.ll_like).setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.fabulous(item, pos, 2);
                }
            });

            helper.setText(R.id.tv_content, item.getComment())
                    .setText(R.id.tv_likeNum, item.getZanNum() + "")
                    .setText(R.id.tv_time, item.getHuifushijian());
            // Equal replier and replied-to ids show only the replier's name; otherwise the
            // combined name string is shown.
            if (item.getBeihuifurenId() == item.getHuifurenId()) {
                helper.setText(R.id.tv_name, item.getHuifurenName());
            } else {
                helper.setText(R.id.tv_name, item.getHuifurenNameAndBeihuifurenName());
            }
            ImageView imgHead = helper.getView(R.id.img_head);
            Glide.with(context)
                    .load(item.getHuifurenHead())
                    .placeholder(R.mipmap.men)//加载前占位图
                    .error(R.mipmap.men)//加载失败显示图片
                    .into(imgHead);
            ImageButton imgBtn = helper.getView(R.id.ib_likeNum);
            int iscode = item.isLike() ? R.mipmap.thumb_up : R.mipmap.ic_like;
            imgBtn.setBackgroundResource(iscode);
        }

        /**
         * GONE is paired with zero width and height in the item's RecyclerView.LayoutParams so the
         * hidden row takes no space. The visible branch restores WRAP_CONTENT height and
         * MATCH_PARENT width because a recycled view may still carry the zero size. The cast
         * relies on the view being a RecyclerView item view, which holds for itemView.
         */
        public void setVisibility(View view, boolean visibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (visibility) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);

            } else {
                view.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            view.setLayoutParams(param);
        }

    }

    /**
     * pos is the outer row's adapter position; type is 1 for a top-level comment, where child is
     * null, and 2 for a reply, where child is the tapped reply.
     */
    public interface CallBack {
        void delete(int commentId, int pos);

        void fabulous(ReportCommentModel.PraiseOneBean child, int pos, int type);

        void comment(ReportCommentModel.PraiseOneBean child, int pos, int type);
    }

}
