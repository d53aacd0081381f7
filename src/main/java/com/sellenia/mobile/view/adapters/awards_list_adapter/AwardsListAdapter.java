/*
 * Lists a user's awards, one item_awards_list row per Award. Binding sets the title, a time
 * description from Util, a progress view only for countable awards, a label only for completed
 * ones, four level bars through Util.setLevel, and the image through Glide. Tapping a row routes
 * to the award screen with the adapter's userId. addItems appends and removeItems empties the
 * list, each followed by a full refresh.
 */
package com.sellenia.mobile.view.adapters.awards_list_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sellenia.mobile.R;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.components.AwardBar;

import java.util.ArrayList;
import java.util.List;

public class AwardsListAdapter extends RecyclerView.Adapter<AwardsListAdapter.ViewHolder> {

    private final static String TAG = AwardsListAdapter.class.getSimpleName();

    private final static int FIRST_PANEL = 0;
    private final static int ITEM = 1;

    private final Context context;
    private final String userId;

    private List<Award> awards = new ArrayList<>();

    public AwardsListAdapter(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_awards_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Award award = awards.get(position);
        holder.title.setText(award.title);
        holder.time.setText(Util.getTimeDescription (context, award));
        holder.progress.setVisibility(award.is_countable ? View.VISIBLE : View.GONE);
        holder.lable.setVisibility(award.is_completed ? View.VISIBLE : View.GONE);

        Util.setLevel(award, holder.level1, holder.level2, holder.level3, holder.level4);

        // Calling into() on a recycled ImageView cancels that view's earlier request, so a late
        // image cannot land on the wrong award; the placeholder shows until the new image arrives.
        Glide.with(context)
                .load(award.image)
                .placeholder(R.drawable.ic_photo_placeholder)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                })
                .priority(Priority.IMMEDIATE)
                .into(holder.image);

        // The lambda captures this bind's award, and rebinding replaces the listener, so a click
        // opens the award currently shown.
        holder.main.setOnClickListener(v -> Router.getRouter(context).navigateToAward(context, award, userId));
    }

    @Override
    public int getItemCount() {
        return awards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single type matches onCreateViewHolder, which inflates one layout whatever the
        // viewType.
        return ITEM;
    }


    /**
     * addAll copies the elements, so the caller's list is not kept; a null argument is ignored
     * with no refresh.
     */
    public void addItems(ArrayList<Award> awards) {
        if (awards != null) {
            this.awards.addAll(awards);
            notifyDataSetChanged();
        }
    }

    public void removeItems (){
        awards = new ArrayList<>();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        private View main;
        private TextView title;
        private TextView time;
        private ImageView image;
        private View progress;
        private View lable;
        private AwardBar level1;
        private AwardBar level2;
        private AwardBar level3;
        private AwardBar level4;


        /**
         * Views are found once per holder, so binding only sets values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main_cl);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            image = (ImageView) itemView.findViewById(R.id.image);
            progress = itemView.findViewById(R.id.progress);
            lable = itemView.findViewById(R.id.lable);
            level1 = (AwardBar) itemView.findViewById(R.id.level_1);
            level2 = (AwardBar) itemView.findViewById(R.id.level_2);
            level3 = (AwardBar) itemView.findViewById(R.id.level_3);
            level4 = (AwardBar) itemView.findViewById(R.id.level_4);
        }
    }
}
