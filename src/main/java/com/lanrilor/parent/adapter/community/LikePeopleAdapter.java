/*
 * Lists the users who liked a post as a leading like icon followed by their names, separated by
 * commas. The item count is one more than the list size, and bindData maps position 0 to the icon
 * and position p to the user at p - 1.
 */
package com.lanrilor.parent.adapter.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrilor.parent.R;
import com.lanrilor.parent.model.community.CommunityModel;

import java.util.List;

public class LikePeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CommunityModel.FabulousUser> data;
    CommunityAdapter.CallBack callBack;

    public LikePeopleAdapter(List<CommunityModel.FabulousUser> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_people, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((Holder) holder).bindData(position);
    }

    @Override
    public int getItemCount() {
        // The extra item is the icon; three users give four items.
        return data.size() + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgLike;

        public Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imgLike = itemView.findViewById(R.id.img_like);
        }

        /**
         * Both views' visibility is set on every bind, since a holder used for the icon can be
         * reused for a name and the other way round.
         */
        public void bindData(int postion) {
            if (postion == 0) {
                tvName.setVisibility(View.GONE);
                imgLike.setVisibility(View.VISIBLE);
                tvName.setText("");
            } else {
                CommunityModel.FabulousUser fabulousUser = data.get(postion - 1);
                tvName.setVisibility(View.VISIBLE);
                imgLike.setVisibility(View.GONE);
                // Only the last name has no comma: with three users, positions 1 and 2 show the
                // name with a comma and position 3 shows it bare.
                boolean isLast = postion == data.size();
                tvName.setText(isLast ? fabulousUser.getName() : (fabulousUser.getName()+","));
            }
        }
    }
}
